/*
 * Runs a full-screen screen with two buttons: one plays a thinking sound and animates a loading
 * label, waits TIME_OUT milliseconds, then fades in a random question with a random canned answer;
 * the other fades in a separate panel and the image at once. onCreate must run first, since it
 * binds every view field and starts loading the interstitial that both button paths show only when
 * ready. State shared across calls lives in the view fields and interAd; each auto() call builds
 * its own animations, sound players and delayed task.
 */
package com.elderex.rodrigo.comoequal;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SiriActivity extends AppCompatActivity {
    /**
     * Panel shown only during the wait in auto(); linearLayout2 holds the question and answer, and
     * linearLayout3 is the panel criar() reveals.
     */
    LinearLayout linearLayout1;
    LinearLayout linearLayout2;
    LinearLayout linearLayout3;
    ImageView imagemSiri;
    TextView perguntasSiri;
    TextView respostasSiri;
    TextView carregando;
    LinearLayout linearLayoutBotoes;
    Button auto;
    Button criar;
    /**
     * Delay between a tap on auto and the answer appearing, read by postDelayed as milliseconds.
     */
    private static int TIME_OUT = 3000;
    InterstitialAd interAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_siri);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Loading starts here so the interstitial may be ready by the time either button checks
        // isLoaded(); a request still in flight just means no ad is shown.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        interAd = new InterstitialAd(this);
        interAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interAd.loadAd(adRequest);
        interAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
        });



        imagemSiri = findViewById(R.id.imagemSiri);
        perguntasSiri = findViewById(R.id.perguntaSiri);
        respostasSiri = findViewById(R.id.respostaSiri);
        linearLayout1 = findViewById(R.id.linear1);
        linearLayout3 = findViewById(R.id.linear3);
        linearLayout2 = findViewById(R.id.linear2);
        linearLayoutBotoes = findViewById(R.id.linearBotoes);
        carregando = findViewById(R.id.pensando);
        auto = findViewById(R.id.botaoAuto);
        criar = findViewById(R.id.botaoCriar);








        // Both actions hide this row, and invisible views receive no taps, so once one action
        // starts neither button can be pressed again while its content is on screen.
        linearLayoutBotoes.setVisibility(View.VISIBLE);


        auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auto();
            }
        });

        criar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                criar();
            }
        });



    }
    public void criar(){
        // One fade animation is loaded per call and started on both the panel and the image so
        // they fade in together.
        Animation animFadeIn =   AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);


        linearLayoutBotoes.setVisibility(View.INVISIBLE);
        linearLayout3.setVisibility(View.VISIBLE);
        linearLayout3.startAnimation(animFadeIn);
        imagemSiri.setVisibility(View.VISIBLE);
        imagemSiri.startAnimation(animFadeIn);
        // The interstitial is shown only once it has loaded.
        if(interAd.isLoaded()){
            interAd.show();

        }
    }
    public void auto(){
        // animResults runs on the loading label for the length of the wait; animFadeIn is used
        // only after the delay, on the result panel and the image.
        final Animation animResults = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_resultado);
        final Animation animFadeIn =   AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);
        // Each call creates new MediaPlayer instances, released once played or when the screen is
        // gone.
        final MediaPlayer somResultado = MediaPlayer.create(SiriActivity.this, R.raw.somcomplete);
        final MediaPlayer somPensando = MediaPlayer.create(SiriActivity.this, R.raw.pensando);

        linearLayout1.setVisibility(View.VISIBLE);
        carregando.startAnimation(animResults);
        somPensando.start();
        // Hiding the buttons while the thinking sound plays keeps another tap from starting a
        // second overlapping round with its own players and timer.
        linearLayoutBotoes.setVisibility(View.INVISIBLE);

        // The no-argument Handler is bound to the calling thread's looper, here the main thread
        // from the click, so run() can update views directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen left during the wait shows nothing and frees its players.
                if (isDestroyed()) {
                    somPensando.release();
                    somResultado.release();
                    return;
                }
                // The interstitial is shown only once it has loaded.
                if(interAd.isLoaded()){
                    interAd.show();

                }

                // perguntasAleatorias has eight entries, and only the positions of entries 0, 2
                // and 3 decide which answer list is used below, so reordering it changes the
                // pairing.
                String [] perguntasAleatorias = {"Um dia eu vou ser rico?","Tenho chances de ser um ator(a)?","Um dia vou me casar?","Onde está o amor da minha vida?", "Por que ainda não estou namorando?", "Vou encontrar o amor da minha vida?", "Siri, pode ligar para o meu namorado(a)?", "Conte uma piada"};
                String [] riqueza = {"Nunca. Você não tem chances de ser uma pessoa rica.", "Jamais você será rico.", "Você nasceu para ser pobre. Infelizmente.", "Rico? Você? Não combina.", "Somente quando você nascer de novo.", "Claro que vai. Daqui uns dias você vai se surpreender.", "Vou sincera... Vai ser rico(a) sim.", "Já pode começar a escolher sua casa, carro, celular novo, porque amanhã você vai ficar milionário."};
                String [] ator = {"Claro que não. Você não tem capacidade para isso.", "Infelizmente não. Pois você nunca vai se dedicar para ser um ator(a)", "Já cansei de falar que não.", "Você tem jeito para ser ator(a).", "Segundo minhas previsões vai dar tudo certo. Vai ser sim.", "Vai sim. Você vai fazer várias novelas de sucesso.", "Pode até ser, mas pode ter certeza que ninguém vai querer te ver na TV.", "Além de ser ator(a), ainda vai ganhar o prêmio de melhor!"};
                String [] casamento = {"Sinceramente, quem vai querer casar contigo?", "Acho que não. Vou não faz o jeito de ninguém.", "Difícil responder esses tipos de pergunta.", "Você quer mesmo saber disso?", "Claro que sim. Olha pra você! Maravilhoso(a).", "Uma pessoa igual a você não pode ser ficar solteira. Tu vai se casar.", "Seu jeito encanta. Chove gente querendo casar com você.", "Acredito que não. Você não vai querer passar vergonha no altar."};
                String [] namorado = {"Próximo de você. Mas você chama de 'amigo'.", "Infelizmente ainda não nasceu o amor da sua vida.", "Que pergunta hein...", "Olha, não tem pergunta mais fácil?", "Bem longe. Mas muito longe de você.", "Aquele(a) que te chama sempre no WhatsApp.", "Aquele(a) que sempre curte suas fotos no Instagram.", "Está no WhatsApp conversando com outra."};


                // question index in 0..7, answer index in 0..7
                int indicePergunta = (int)(Math.random()*perguntasAleatorias.length);

                // Math.random() is in [0,1), so the cast truncates to 0..7. For example, 0.99 * 8
                // = 7.92 gives 7. Every answer array has eight entries, so the index stays in
                // bounds.
                int indiceResposta = (int)(Math.random()*8);


                // Stop the label's animation before hiding it, then swap the waiting panel for the
                // result panel.
                carregando.clearAnimation();
                carregando.setVisibility(View.INVISIBLE);
                linearLayout1.setVisibility(View.INVISIBLE);
                linearLayout2.setVisibility(View.VISIBLE);
                linearLayout2.startAnimation(animFadeIn);
                imagemSiri.setVisibility(View.VISIBLE);
                imagemSiri.startAnimation(animFadeIn);
                somResultado.setOnCompletionListener(MediaPlayer::release);
                somResultado.start();
                // somPensando is stopped and released here because nothing uses it after this
                // point; somResultado is left to the completion listener set just above.
                somPensando.stop();
                somPensando.release();

                perguntasSiri.setText(perguntasAleatorias[indicePergunta]);
                String escolha = perguntasAleatorias[indicePergunta];
                // escolha is the very array element, so == compares it by reference with slots 0,
                // 2 and 3. Index 0 answers from riqueza, 2 from casamento, 3 from namorado, and
                // any other index (1, 4, 5, 6, 7) from ator; for example indicePergunta 5 with
                // indiceResposta 4 shows ator[4].
                if(escolha == perguntasAleatorias[0]){
                    respostasSiri.setText(riqueza[indiceResposta]);
                }else{
                if(escolha == perguntasAleatorias[2]){
                    respostasSiri.setText(casamento[indiceResposta]);
                }else{
                    if(escolha == perguntasAleatorias[3]){
                        respostasSiri.setText(namorado[indiceResposta]);
                    }else{
                        respostasSiri.setText(ator[indiceResposta]);


                    }
                }}



            }
        }, TIME_OUT);
    }


}

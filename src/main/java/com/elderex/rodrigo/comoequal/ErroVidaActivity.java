/*
 * Shows a full-screen screen that starts a "thinking" phase as soon as it opens. After three
 * seconds it shows one of 16 random phrases about a mistake in life, with no user input needed.
 * onCreate starts loading an interstitial ad, binds the views, starts the animation and the
 * thinking sound, and posts a delayed Runnable on the main thread. The Runnable shows the ad if it
 * is ready, hides linear1, fades in linear2 with the phrase, and frees the thinking sound.
 */
package com.elderex.rodrigo.comoequal;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ErroVidaActivity extends AppCompatActivity {
    TextView perguntaErro, respostaErro, pensando;
    LinearLayout linear1, linear2;
    /**
     * Wait in milliseconds before the phrase appears; 3000 is three seconds.
     */
    private static int TIME_OUT =3000;
    InterstitialAd interAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erro_vida);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        interAd = new InterstitialAd(this);
        interAd.setAdUnitId ("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load gets the three-second wait to finish. If it has not finished by then, no ad is
        // shown on this screen.
        interAd.loadAd(adRequest);

        interAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {

            }
        });

        perguntaErro = findViewById(R.id.perguntaErroVida);
        respostaErro = findViewById(R.id.respostaErroVida);
        pensando = findViewById(R.id.pensando);
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);

        // These locals are captured by the anonymous Runnable below, which is why they are final.
        // Each screen creation makes a new pair of players.
        final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_resultado);
        final Animation animacaoEntrada = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        final MediaPlayer somResultado = MediaPlayer.create(this, R.raw.somcomplete);
        final MediaPlayer somPensando = MediaPlayer.create(this, R.raw.pensando);

        // linear1 is the panel shown during the wait, and linear2 replaces it once the Runnable
        // runs.
        linear1.setVisibility(View.VISIBLE);
        pensando.startAnimation(animation);
        somPensando.start();

        new Handler().postDelayed(new Runnable(){
            @Override
            public void run(){
                // A screen left during the wait shows nothing and frees its players.
                if (isDestroyed()) {
                    somPensando.release();
                    somResultado.release();
                    return;
                }
                if (interAd.isLoaded()) {
                    interAd.show();
                }
                String[] respostas = {"Deixar as pessoas beberem a sua cerveja que foi cara.",
                        "Ficar de papinho com outro(a).", "Mandar seu WhatsApp para a amante.",
                        "Ter bebido demais na festa e ter perdido o boy.", "Fingir que era rico(a).",
                        "Marcar churrasco com os 'mão de vaca'.", "Ter começado a fumar.", "Marcar encontro com alguém que você não gosta.",
                        "Ter ido no shopping com a(o) ficante.", "Mostrar o popozão no Twitter.",
                        "Melhor nem saber.", "São tantos erros que ficou difícil escolher.", "Será que você erra? Não achei aqui.",
                        "Se preocupar com que os outros vão dizer.", "Comprar roupas com a amiga.", "Ir ao churrasco sem levar nada."};
                // With 16 phrases the index falls in 0..15. For example, a random value of 0.5
                // gives index 8.
                int indice = (int)(Math.random()*respostas.length);

                pensando.clearAnimation();
                // The animation is cleared before linear1 is hidden, so no fade is left running on
                // the hidden view.
                linear1.setVisibility(View.INVISIBLE);
                linear2.setVisibility(View.VISIBLE);
                linear2.startAnimation(animacaoEntrada);
                // The result player frees itself once its clip ends. The thinking player is
                // stopped and freed right away, as it is no longer needed.
                somResultado.setOnCompletionListener(MediaPlayer::release);
                somResultado.start();
                somPensando.stop();
                somPensando.release();
                // The phrase is set after linear2 starts fading in, within the same Runnable, so
                // it is in place when the panel appears.
                respostaErro.setText(respostas[indice]);
            }
        }, TIME_OUT);
    }

}

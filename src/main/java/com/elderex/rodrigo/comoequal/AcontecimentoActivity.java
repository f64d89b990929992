/*
 * Shows a full-screen prompt for a name, then runs a three-second "thinking" phase with an
 * animation and a sound, and finally shows that name with a random event and month. onCreate binds
 * the views and starts loading an interstitial ad. The button listener rejects an empty name,
 * hides the keyboard and calls botaoClicado. botaoClicado posts a delayed Runnable that shows the
 * ad if it is ready, swaps the thinking panel for the result panel and frees the thinking sound.
 * The name typed is kept in nomeDigitado between the click and that Runnable.
 */
package com.elderex.rodrigo.comoequal;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

public class AcontecimentoActivity extends AppCompatActivity {

    InterstitialAd interAd;
    /**
     * Wait in milliseconds before the result appears; 3000 is three seconds.
     */
    private static int TIME_OUT =3000;
    EditText nomeP;
    LinearLayout pensando, linear2, linearBotao;
    /**
     * The text is read at click time, so edits made to the field during the wait do not change the
     * result.
     */
    String nomeDigitado;
    Button botao;
    ImageView imageView;
    TextView resposta, data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acontecimento);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        interAd = new InterstitialAd(this);
        interAd.setAdUnitId ("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading runs in the background. The ad is only shown if the load has finished when the
        // delayed Runnable checks isLoaded.
        interAd.loadAd(adRequest);

        interAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {

            }
        });


        pensando = findViewById(R.id.linearPensando);
        linear2 = findViewById(R.id.linear2);
        linearBotao= findViewById(R.id.linearBotoes);
        imageView = findViewById(R.id.imagemAcon);
        botao = findViewById(R.id.botaoVamos);
        nomeP = findViewById(R.id.nomePessoa);
        resposta = findViewById(R.id.respostaAcon);
        data = findViewById(R.id.dataAcontecimento);

        // Start state is button panel shown and thinking panel hidden; botaoClicado reverses this.
        pensando.setVisibility(View.INVISIBLE);
        linearBotao.setVisibility(View.VISIBLE);

        botao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string is rejected, so a name made only of spaces is
                // accepted.
                if(nomeP.getText().toString().equals("")){
                    Snackbar.make(view, "Por favor, digite o nome", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    hideKeyboard(view);
                }else{
                    // An invisible panel receives no touches, so the button cannot start a second
                    // round while the first is waiting.
                    linearBotao.setVisibility(View.INVISIBLE);
                    nomeDigitado = nomeP.getText().toString();
                    hideKeyboard(view);
                    botaoClicado();
                }
            }
        });
    }

    /**
     * Every call creates two new MediaPlayers and posts one Runnable. Both players are released
     * inside that Runnable, on either of its paths.
     */
    public void botaoClicado(){

        final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_resultado);
        final Animation animacaoEntrada = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        // MediaPlayer.create returns a player that is already prepared, so start can be called
        // without a separate prepare step.
        final MediaPlayer somResultado = MediaPlayer.create(this, R.raw.somcomplete);
        final MediaPlayer somPensando = MediaPlayer.create(this, R.raw.pensando);

        pensando.setVisibility(View.VISIBLE);
        pensando.startAnimation(animation);
        somPensando.start();

        // A Handler built with no arguments uses the calling thread's looper, here the main
        // thread, so the Runnable may change views.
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
                String[] respostas = {"Parou de beber", "Parou de fumar", "Se casou", "Parou de comer carne",
                        "Parou de comer em lanchonete", "Se declarou para a mulher", "Se separou", "Começou a vender roupas",
                        "Recebeu o auxílio", "Não recebeu o auxílio", "Parou de ir a praia", "Parou de estudar",
                        "Decidiu fazer faculdade", "Fugiu de casa", "Começou um relacionamento"};
                String[] meses = {"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto",
                        "Setembro", "Outubro", "Novembro", "Dezembro"};
                // Math.random() is in [0, 1), so multiplying by 15 and truncating gives 0..14,
                // exactly the indices of the 15 answers.
                int indice = (int)(Math.random()*respostas.length);
                // The month index is chosen the same way, giving 0..11 for the 12 months.
                int indiceMes = (int)(Math.random()*meses.length);

                pensando.clearAnimation();
                pensando.setVisibility(View.INVISIBLE);
                linear2.setVisibility(View.VISIBLE);
                linear2.startAnimation(animacaoEntrada);
                imageView.setVisibility(View.VISIBLE);
                // The result sound frees itself when its clip ends. The thinking sound is stopped
                // and freed at once.
                somResultado.setOnCompletionListener(MediaPlayer::release);
                somResultado.start();
                somPensando.stop();
                somPensando.release();
                resposta.setText(nomeDigitado+ "\n\n" +respostas[indice]);
                // The year is fixed, so an indiceMes of 2 shows "Março, 2020".
                data.setText(meses[indiceMes] + ", 2020");
            }
        }, TIME_OUT);
    }
    /**
     * Passing 0 as flags hides the keyboard for the window that v belongs to, with no extra
     * conditions.
     */
    private void hideKeyboard(View v){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }
}

/*
 * Lets a user type a name and pick one of two buttons; after a three-second wait with an animation
 * and a sound, it shows the name beside a randomly picked label in a search-style result. onCreate
 * binds the views, starts loading an interstitial ad and wires the buttons. Each button checks the
 * name, stores it in nomeDigitado and calls metodoHomem or metodoMulher, which differ only in
 * their label table. The delayed runnable also installs the novamente listener, which draws a new
 * label from the same table with no further wait.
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

/**
 * The view fields are bound in onCreate and read by the button listeners and the delayed
 * runnables, so onCreate must run before either method is called.
 */
public class PesquisaActivity extends AppCompatActivity {
    ImageView pesquisaIv, google;
    TextView pesquisaTv, nomePessoaDigitado, novamente ;
    LinearLayout linear1, linear2, pensando, linearBotoes ;
    Button homem, mulher;
    EditText nome;
    /**
     * Set by a button listener from non-empty input and read by the runnable when the result
     * appears.
     */
    String nomeDigitado;
    InterstitialAd interAd ;

    private static int TIME_OUT = 3000;

    /**
     * Runs the thinking phase and schedules a result drawn from thirteen male-worded labels.
     */
    public void metodoHomem()
    {
        // Animations and players are created anew on each call. The runnable releases the players.
        final Animation fade_resultado= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_resultado);
        final Animation fadeIn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);

        final MediaPlayer somResultado = MediaPlayer.create(this, R.raw.somcomplete);
        final MediaPlayer somPensando = MediaPlayer.create(this,R.raw.pensando);


        // The button panel was already hidden by the click listener; this only shows the thinking
        // panel for the wait.
        pensando.setVisibility(View.VISIBLE);

        pensando.startAnimation(fade_resultado);
        somPensando.start();


        // The runnable runs on the UI thread after TIME_OUT. It is not cancelled on exit, but it
        // shows nothing once the activity has been destroyed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen left during the wait shows nothing and frees its players.
                if (isDestroyed()) {
                    somPensando.release();
                    somResultado.release();
                    return;
                }
                // show is called only if the ad is loaded.
                if (interAd.isLoaded()) {
                    interAd.show();
                }


                // Holds thirteen labels, so the random index below runs from 0 to 12.
                final String[] pesquisa = {"Bonitão", "Garanhão", "Lindo demais",  "Feio", "Esperto",
                        "O mais lindo da rua", "Sem graça", "Fofoqueiro", "Rico", "Jogador", "Barbeiro", "Piloto", "Fogueteiro"};

                int numeros;
                // For example, Math.random() = 0.5 gives (int)(6.5) = 6, which picks "Sem graça".
                numeros= (int)(pesquisa.length * Math.random());

                pensando.clearAnimation();
                novamente.setVisibility(View.VISIBLE);
                pensando.setVisibility(View.INVISIBLE);
                pesquisaIv.setVisibility(View.VISIBLE);
                linear2.setVisibility(View.VISIBLE);
                linear1.setVisibility(View.VISIBLE);
                linear2.startAnimation(fadeIn);
                pesquisaTv.setVisibility(View.VISIBLE);
                google.setVisibility(View.VISIBLE);
                google.startAnimation(fadeIn);
                // Shows the stored name, not the live text, so edits made after the click do not
                // change it.
                nomePessoaDigitado.setText(nomeDigitado);
                somResultado.setOnCompletionListener(MediaPlayer::release);
                somResultado.start();
                somPensando.stop();
                somPensando.release();


                pesquisaTv.setText(pesquisa[numeros]);


                // The listener is installed only once a result is shown. Each press draws a fresh
                // index from the captured table with no wait, ad or sound, and may repeat the
                // current label.
                novamente.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int numeros;
                        numeros= (int)(pesquisa.length * Math.random());

                        pesquisaTv.setText(pesquisa[numeros]);
                    }
                });
            }
        }, TIME_OUT);


    }

    /**
     * Follows the same flow as metodoHomem but uses nineteen female-worded labels, so the index
     * runs from 0 to 18.
     */
    public void metodoMulher()
    {
        final Animation fade_resultado= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_resultado);
        final Animation fadeIn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);

        final MediaPlayer somResultado = MediaPlayer.create(this, R.raw.somcomplete);
        final MediaPlayer somPensando = MediaPlayer.create(this,R.raw.pensando);


        pensando.setVisibility(View.VISIBLE);

        pensando.startAnimation(fade_resultado);
        somPensando.start();


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // A screen left during the wait shows nothing and frees its players.
                if (isDestroyed()) {
                    somPensando.release();
                    somResultado.release();
                    return;
                }
                if (interAd.isLoaded()) {
                    interAd.show();
                }


                final String[] pesquisa = {"Bonita demais", "Gostosa", "Linda e bela",  "Feia", "Esperta",
                        "A mais linda da rua", "Sem graça", "Fofoqueira", "Rica", "Jogadora", "Barbeira", "Piloto",
                        "Fogueteira",  "Barraqueira", "Sem noção", "Popozuda",  "Rainha do Insta", "Blogueirinha", "Se acha demais"};

                int numeros;
                // Picks an index from 0 to 18; for example, Math.random() = 0.5 gives (int)(9.5) =
                // 9, which picks "Jogadora".
                numeros= (int)(pesquisa.length * Math.random());

                pensando.clearAnimation();
                novamente.setVisibility(View.VISIBLE);
                pensando.setVisibility(View.INVISIBLE);
                pesquisaIv.setVisibility(View.VISIBLE);
                linear2.setVisibility(View.VISIBLE);
                linear1.setVisibility(View.VISIBLE);
                linear2.startAnimation(fadeIn);
                pesquisaTv.setVisibility(View.VISIBLE);
                google.setVisibility(View.VISIBLE);
                google.startAnimation(fadeIn);
                nomePessoaDigitado.setText(nomeDigitado);
                somResultado.setOnCompletionListener(MediaPlayer::release);
                somResultado.start();
                somPensando.stop();
                somPensando.release();


                pesquisaTv.setText(pesquisa[numeros]);


                // This listener replaces any earlier one on the same button, so later presses draw
                // from this table.
                novamente.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int numeros;
                        numeros= (int)(pesquisa.length * Math.random());

                        pesquisaTv.setText(pesquisa[numeros]);
                    }
                });
            }
        }, TIME_OUT);

    }

    /**
     * Binds the views, starts the ad load and wires both buttons; no result is scheduled until a
     * button is pressed with a name entered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pesquisa);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);



        // Initializes the Mobile Ads SDK before the interstitial below is created and loaded.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");


        interAd = new InterstitialAd(this);
        interAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        final AdRequest ar = new AdRequest.Builder().build();
        // The ad starts loading at once, so it has the time before a click plus the three-second
        // wait to become ready.
        interAd.loadAd(ar);
        interAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded()
            {

            }
        });



        pesquisaIv = findViewById(R.id.iconPesquisa);
        google = findViewById(R.id.google);
        pesquisaTv = findViewById(R.id.pesquisa);
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        pensando = findViewById(R.id.linearPensando);
        homem = findViewById(R.id.botaoHomem);
        mulher = findViewById(R.id.botaoMulher);
        linearBotoes = findViewById(R.id.linearBotoes);
        nome = findViewById(R.id.nomePessoa);

        // Starts with the result buttons showing.
        linearBotoes.setVisibility(View.VISIBLE);







        nomePessoaDigitado = findViewById(R.id.nomePessoaDigitado);

        novamente = findViewById(R.id.novamente);





        homem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name only shows a Snackbar; any other text, even spaces alone, goes on
                // to the result.
                if(nome.getText().toString().equals(""))
                {
                    Snackbar.make(v, "Por favor, digite o nome", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                }
                else {
                    linearBotoes.setVisibility(View.INVISIBLE);
                    nomeDigitado = nome.getText().toString();
                    hideKeyboard(v);
                    metodoHomem();
                }
            }
        });

        mulher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nome.getText().toString().equals(""))
                {
                    Snackbar.make(v, "Por favor, digite o nome", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                }
                else {

                    // The name is stored before metodoMulher runs, because its runnable reads the
                    // field three seconds later.
                    nomeDigitado = nome.getText().toString();
                    linearBotoes.setVisibility(View.INVISIBLE);
                    hideKeyboard(v);
                    metodoMulher();
                }

            }
        });
    }


    /**
     * Hides the soft keyboard for the window that holds v, so the result is not covered by it.
     */
    private void hideKeyboard(View v) {
        InputMethodManager im = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
    }
}

/*
 * Lets a user type a name, pick one of two buttons, and after a three-second wait with an
 * animation and a sound, see a randomly picked movie title, a synopsis with the name spliced in,
 * and a cover image. onCreate binds the views, starts loading an interstitial ad and wires the
 * buttons. The two result buttons store the typed name in nomeDigitado and then run vamos or
 * vamos2, whose delayed runnable reads that field when it builds the synopsis. The two methods
 * differ only in their title and synopsis tables and one cover drawable, while criar opens a
 * creation panel instead of a result.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

/**
 * The view fields are bound once in onCreate and then read by the click listeners and the delayed
 * runnables, so onCreate must have run before vamos or vamos2 is called.
 */
public class FilmeActivity extends AppCompatActivity {
    FloatingActionButton floatingActionButton;
    LinearLayout linear2, linearBotao, linearPensando, linearCriar, linear1;
    Button botao, botao2, criar;
    EditText nomeP, nomeFilmeCriar, sinopseFilmeCriar;
    /**
     * Holds only a non-empty name, set by a button listener just before vamos or vamos2 runs, and
     * read three seconds later when the result text is built.
     */
    String nomeDigitado;
    ImageView cover;
    /**
     * Created and loaded once in onCreate, then shown by a result runnable only if it has finished
     * loading by that time.
     */
    InterstitialAd interAd;

    /**
     * The value is in milliseconds, as postDelayed expects, so the thinking animation and sound
     * run for about three seconds.
     */
    private static int TIME_OUT = 3000; //Delay before showing the result
    TextView nomeFilme, sinopseFilme ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filme);

        // Hides the status bar so the layout fills the whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Initializes the Mobile Ads SDK before the interstitial below is built and asked to load.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");


        interAd = new InterstitialAd(this);
        interAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        final AdRequest ar = new AdRequest.Builder().build();
        // Loading starts as soon as the screen opens, so the ad has the time before a click plus
        // the three-second wait to become ready.
        interAd.loadAd(ar);
        // onAdLoaded has an empty body, so readiness is checked later by polling isLoaded inside
        // the runnables.
        interAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded()
            {

            }
        });

        cover = findViewById(R.id.coverFilme);
        sinopseFilme = findViewById(R.id.sinopseFilme);
        linear2 = findViewById(R.id.linear2);
        linearBotao = findViewById((R.id.linearBotoes ));
        nomeP = findViewById(R.id.nomePessoa);
        botao = findViewById(R.id.botaoHomem);
        botao2 = findViewById(R.id.botaoMulher);
        linearPensando = findViewById(R.id.linearPensando);
        nomeFilme = findViewById(R.id.nomeFilme);
        floatingActionButton = findViewById(R.id.floatingActionButton);
        criar = findViewById(R.id.botaoCriar);
        nomeFilmeCriar = findViewById(R.id.nomeFilmeCriar);
        sinopseFilmeCriar = findViewById(R.id.sinopseFilmeCriar);
        linearCriar = findViewById(R.id.linearCriar);


        // Starts with the panel that holds the result buttons showing.
        linearBotao.setVisibility(View.VISIBLE);


        // This animation is loaded once here for the create panel; vamos and vamos2 each load
        // their own copies.
        final Animation fadeIn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);




        botao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name only shows a Snackbar and leaves the screen unchanged; text made
                // only of spaces is not equal to the empty string and passes.
                if(nomeP.getText().toString().equals(""))
                {
                    final Snackbar snackbar = Snackbar.make(view, "Por favor, digite o nome", Snackbar.LENGTH_LONG)
                            .setAction("Action", null);

                    snackbar.show();

                }
                else {
                    // Hiding the button panel first keeps the buttons from being pressed again
                    // while the result is pending.
                    linearBotao.setVisibility(View.INVISIBLE);
                    // The name is copied into the field before vamos runs, because the delayed
                    // runnable reads it rather than the text box.
                    nomeDigitado = nomeP.getText().toString();

                    hideKeyboard(view);



                vamos();
                }
            }
        });

        // Follows the same check and order as botao, but runs vamos2 and its female-worded tables.
        botao2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(nomeP.getText().toString().equals(""))
                {
                    final Snackbar snackbar = Snackbar.make(view, "Por favor, digite o nome", Snackbar.LENGTH_LONG)
                            .setAction("Action", null);

                    snackbar.show();

                }
                else {

                linearBotao.setVisibility(View.INVISIBLE);
                nomeDigitado = nomeP.getText().toString();
                hideKeyboard(view);



                vamos2();
                }
            }
        });




        // Opens the creation panel without any name check and fades it in, showing the cover and
        // the floating button alongside it.
        criar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearBotao.setVisibility(View.INVISIBLE);
                linearCriar.setVisibility(View.VISIBLE);

                linearCriar.startAnimation(fadeIn);
                cover.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.VISIBLE);

            }
        });




    }




    /**
     * Runs the thinking phase now and schedules the result for TIME_OUT later, using the
     * male-worded title and synopsis tables.
     */
    public void vamos() {

        final Animation fade_resultado= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_resultado);
        final Animation fadeIn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);

        // Two players are created on every call. The result runnable releases each pair once it
        // has played, or at once if the screen is gone.
        final MediaPlayer somResultado = MediaPlayer.create(this, R.raw.somcomplete);
        final MediaPlayer somPensando = MediaPlayer.create(this,R.raw.pensando);






        // Swaps the button panel for the thinking panel during the wait.
        linearBotao.setVisibility(View.INVISIBLE);
        linearPensando.setVisibility(View.VISIBLE);

        linearPensando.startAnimation(fade_resultado);
         // The thinking sound plays until the runnable stops and releases this player.
         somPensando.start();










        // The Handler is created on the UI thread, so the runnable also runs there and may touch
        // the views directly. If the activity goes away within the 3 seconds, it shows nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                 // A screen left during the wait shows nothing and frees its players.
                 if (isDestroyed()) {
                     somPensando.release();
                     somResultado.release();
                     return;
                 }
                 // show is called only once the ad has finished loading.
                 if (interAd.isLoaded()) {
                     interAd.show();
                 }



                // Holds seven titles, and each index matches a branch below that sets the synopsis
                // and the cover for that title.
                final String[] pesquisa = {"O Jovem Desenvolvedor", "O Caçador de Bruxas", "O Camisa 10", "Amigão Pra Sempre",
                        "Churrasco Infeliz", "O Famoso Rei Delas", "O Bom Menino"};

                // Holds synopsis fragments, not one entry per title: some titles put a single
                // fragment after the name, others wrap the name between two fragments, so titles 0
                // to 6 use fragments 0, 1, 2 and 3, 4 and 5, 6 and 7, 8 and 9, and 10.
                final String[] filmeSinopse = {", o desenvolvedor que marcou história no início da era dos computadores. 2 Oscar.",
                ", o caçador belo e mais charmoso dos filmes. Ele encara um novo segredo no mundo das bruxas." ,
                "Com um sonho de ser o melhor jogador de todos os tempos, ", " vive uma vida de jogador após superar as dificuldades da vida. Vencedor de 3 Oscar.",
                        "Após ser considerado o amigão pelos amigos da faculdade, agora ", " precisa arrumar um plano para se livrar dos amigos chatos que vivem em sua casa.",
                        " e seus amigos marcaram um churrasco. Só que tinha um problema: ninguém tinha dinheiro. Sobrou para "," bancar tudo.",
                        "Bonito, sexy e bom de papo, ", " vive bons momentos na escola. Até que um dia foi sair com duas meninas e deu tudo errado.", " cansado de ser chamado de mijão ou o bom menino não faz pipi na cama, procura ajuda na cidade para evitar o novo apelido. Os planos começam mal e ele pensa em desistir."};








                 int numeros;
                 // Math.random is in [0, 1), so this gives 0 to 6, one index for each title.
                 numeros= (int)(pesquisa.length * Math.random());

                 // Ends the thinking animation, then swaps in the result panel, the cover and the
                 // floating button, each fading in.
                 linearPensando.clearAnimation();
                 cover.setVisibility(View.VISIBLE);
                 linearPensando.setVisibility(View.INVISIBLE);

                 linear2.setVisibility(View.VISIBLE);
                linear2.startAnimation(fadeIn);
                floatingActionButton.setVisibility(View.VISIBLE);
                cover.startAnimation(fadeIn);
                floatingActionButton.startAnimation(fadeIn);
                // The result player releases itself when its sound ends, so no code may use it
                // after playback.
                somResultado.setOnCompletionListener(MediaPlayer::release);
                somResultado.start();
                // The thinking player is stopped and freed here and is not touched again.
                somPensando.stop();
                somPensando.release();


                nomeFilme.setText(pesquisa[numeros]);


                // == compares references, which works here because both sides are elements of the
                // same array with distinct titles, so each test holds only when numeros is that
                // index. Index 2 has no branch and falls to the else.
                if(pesquisa[numeros] == pesquisa[0])
                {
                    sinopseFilme.setText(nomeDigitado + filmeSinopse[0]);
                    cover.setBackgroundResource(R.drawable.coverdeveloper);
                }
                else if(pesquisa[numeros] == pesquisa[1])
                {
                    sinopseFilme.setText(nomeDigitado + filmeSinopse[1]);
                    cover.setBackgroundResource(R.drawable.bruxas);
                }
                else if(pesquisa[numeros] == pesquisa[3])
                {
                    sinopseFilme.setText(filmeSinopse[4] + nomeDigitado + filmeSinopse[5]);
                    cover.setBackgroundResource(R.drawable.amigao);
                }
                else if(pesquisa[numeros] == pesquisa[4])
                {
                    // This synopsis inserts the name twice: the name, then fragment 6, then the
                    // name again, then fragment 7.
                    sinopseFilme.setText(nomeDigitado + filmeSinopse[6] + nomeDigitado + filmeSinopse[7]);
                    cover.setBackgroundResource(R.drawable.churrasco);
                }
                else if(pesquisa[numeros] == pesquisa[5])
                {
                    sinopseFilme.setText(filmeSinopse[8] + nomeDigitado + filmeSinopse[9]);
                    cover.setBackgroundResource(R.drawable.rei);
                }
                else if(pesquisa[numeros] == pesquisa[6])
                {
                    sinopseFilme.setText(nomeDigitado + filmeSinopse[10]);
                    cover.setBackgroundResource(R.drawable.menino);
                }
                 else {
                    sinopseFilme.setText(filmeSinopse[2] + nomeDigitado + filmeSinopse[3]);
                    cover.setBackgroundResource(R.drawable.futebol);
                }

            }
        }, TIME_OUT);








    }

    /**
     * Follows the same flow as vamos with female-worded tables; the only other difference is the
     * cover drawable used for index 5.
     */
    public void vamos2() {

        final Animation fade_resultado= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_resultado);
        final Animation fadeIn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);

        final MediaPlayer somResultado = MediaPlayer.create(this, R.raw.somcomplete);
        final MediaPlayer somPensando = MediaPlayer.create(this,R.raw.pensando);






        linearBotao.setVisibility(View.INVISIBLE);
        linearPensando.setVisibility(View.VISIBLE);

        linearPensando.startAnimation(fade_resultado);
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


                // Titles sit at the same positions as in vamos, so the branches below map indexes
                // to fragments in the same way.
                final String[] pesquisa = {"A Jovem Desenvolvedora", "A Caçadora de Bruxas", "A Camisa 10", "Amigona Pra Sempre",
                        "Churrasco Infeliz", "A Famosa Queridinha", "A Boa Menina"};

                final String[] filmeSinopse = {", a desenvolvedora que marcou história no início da era dos computadores. 2 Oscar.",
                        ", a caçadora bela e mais charmosa dos filmes. Ela encara um novo segredo no mundo das bruxas." ,
                        "Com um sonho de ser a melhora jogadora de todos os tempos, ", " vive uma vida de jogadora após superar as dificuldades da vida. Vencedor de 3 Oscar.",
                        "Após ser considerada o amigona pelas amigas da faculdade, agora ", " precisa arrumar um plano para se livrar das amigas chatas que vivem em sua casa.",
                        " e suas amigas marcaram um churrasco. Só que tinha um problema: ninguém tinha dinheiro. Sobrou para "," bancar tudo.",
                        "Bonita, sexy e bom de papo, ", " vive bons momentos na escola. Até que um dia foi sair com dois meninos e deu tudo errado.", " cansada de ser chamada de mijona ou a boa menina não faz pipi na cama, procura ajuda na cidade para evitar o novo apelido. Os planos começam mal e ela pensa em desistir."};








                int numeros;
                // Gives an index from 0 to 6, one for each of the seven titles.
                numeros= (int)(pesquisa.length * Math.random());

                linearPensando.clearAnimation();
                cover.setVisibility(View.VISIBLE);
                linearPensando.setVisibility(View.INVISIBLE);

                linear2.setVisibility(View.VISIBLE);
                linear2.startAnimation(fadeIn);
                floatingActionButton.setVisibility(View.VISIBLE);
                cover.startAnimation(fadeIn);
                floatingActionButton.startAnimation(fadeIn);
                somResultado.setOnCompletionListener(MediaPlayer::release);
                somResultado.start();
                somPensando.stop();
                somPensando.release();


                nomeFilme.setText(pesquisa[numeros]);


                if(pesquisa[numeros] == pesquisa[0])
                {
                    sinopseFilme.setText(nomeDigitado + filmeSinopse[0]);
                    cover.setBackgroundResource(R.drawable.coverdeveloper);
                }
                else if(pesquisa[numeros] == pesquisa[1])
                {
                    sinopseFilme.setText(nomeDigitado + filmeSinopse[1]);
                    cover.setBackgroundResource(R.drawable.bruxas);
                }
                else if(pesquisa[numeros] == pesquisa[3])
                {
                    sinopseFilme.setText(filmeSinopse[4] + nomeDigitado + filmeSinopse[5]);
                    cover.setBackgroundResource(R.drawable.amigao);
                }
                else if(pesquisa[numeros] == pesquisa[4])
                {
                    sinopseFilme.setText(nomeDigitado + filmeSinopse[6] + nomeDigitado + filmeSinopse[7]);
                    cover.setBackgroundResource(R.drawable.churrasco);
                }
                else if(pesquisa[numeros] == pesquisa[5])
                {
                    sinopseFilme.setText(filmeSinopse[8] + nomeDigitado + filmeSinopse[9]);
                    // This is the one cover drawable that differs from vamos.
                    cover.setBackgroundResource(R.drawable.rainha);
                }
                else if(pesquisa[numeros] == pesquisa[6])
                {
                    sinopseFilme.setText(nomeDigitado + filmeSinopse[10]);
                    cover.setBackgroundResource(R.drawable.menino);
                }
                else {
                    sinopseFilme.setText(filmeSinopse[2] + nomeDigitado + filmeSinopse[3]);
                    cover.setBackgroundResource(R.drawable.futebol);
                }

            }
        }, TIME_OUT);



    }


    /**
     * Hides the soft keyboard for the window that holds v; flag 0 adds no extra conditions to the
     * hide.
     */
    private void hideKeyboard(View v) {
        InputMethodManager im = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
    }
}

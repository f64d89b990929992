/*
 * Robolectric tests that open each screen activity, type a name, click its buttons, advance the
 * main looper by three seconds and then check which panels are visible and that the shown text
 * comes from the expected lists. Shared helpers do the opening, clicking, waiting and reading; a
 * click that starts the "thinking" panel must be followed by the wait before the result is read.
 * Screens that pick at random are clicked repeatedly, up to a fixed number of rounds, until every
 * expected title or question has come up, so a value that never appears within that budget fails
 * the test.
 */
package com.elderex.rodrigo.comoequal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Each screen is opened from the manifest, driven by its clicks and read after the 3 s wait. */
@RunWith(RobolectricTestRunner.class)
public class TelasTest {

    /**
     * Runs before every test, so the provider is in place before any activity is built; every data
     * source then resolves to an empty MediaInfo instead of having no info registered.
     */
    @Before
    public void decodificadorDeSom() {
        // Robolectric has no audio decoder: this stands for the device's, for every sound.
        ShadowMediaPlayer.setMediaInfoProvider(fonte -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * setup() drives create, start, postCreate and resume and makes the window visible, so views
     * can be found and their visibility read as soon as this returns.
     */
    private static <T extends Activity> T abrir(Class<T> tela) {
        return Robolectric.buildActivity(tela).setup().get();
    }

    private static void esperar() {
        // Advances the main looper's clock by 3000 ms and runs every task that falls due in that
        // span, so a result posted with a delay of up to three seconds is shown after this call; a
        // longer delay would not be.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    /**
     * The name is written before the click so the click handler reads it; passing an empty string
     * drives the empty-name path.
     */
    private static void clicar(Activity tela, String nome, int botao) {
        ((EditText) tela.findViewById(R.id.nomePessoa)).setText(nome);
        tela.findViewById(botao).performClick();
    }

    private static String texto(Activity tela, int id) {
        // EditText and the snackbar's text view are TextViews too; an id with no view gives a
        // NullPointerException, and a view of another type gives a ClassCastException.
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    private static boolean visivel(Activity tela, int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read as false; only the view's own flag
        // is read, not its parents'.
        return tela.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void acontecimentoMostraUmEventoEUmMesDoNome() {
        AcontecimentoActivity tela = abrir(AcontecimentoActivity.class);
        clicar(tela, "Ana", R.id.botaoVamos);
        // The thinking panel must show right after the click, before any looper time passes.
        assertTrue(visivel(tela, R.id.linearPensando));
        esperar();
        assertTrue(visivel(tela, R.id.linear2) && visivel(tela, R.id.imagemAcon));
        assertFalse(visivel(tela, R.id.linearPensando));
        List<String> eventos = Arrays.asList("Parou de beber", "Parou de fumar", "Se casou",
                "Parou de comer carne", "Parou de comer em lanchonete", "Se declarou para a mulher", "Se separou",
                "Começou a vender roupas", "Recebeu o auxílio", "Não recebeu o auxílio", "Parou de ir a praia",
                "Parou de estudar", "Decidiu fazer faculdade", "Fugiu de casa", "Começou um relacionamento");
        // The answer is the name and the event, split on a blank line; for example "Ana\n\nSe
        // casou" gives ["Ana", "Se casou"], and text with no blank line makes resposta[1] throw.
        String[] resposta = texto(tela, R.id.respostaAcon).split("\n\n");
        assertEquals("Ana", resposta[0]);
        assertTrue(eventos.contains(resposta[1]));
        // matches() needs the whole text to be a month name, a comma, a space and 2020, as in
        // "Março, 2020".
        assertTrue(texto(tela, R.id.dataAcontecimento).matches("(Janeiro|Fevereiro|Março|Abril|Maio|Junho|Julho"
                + "|Agosto|Setembro|Outubro|Novembro|Dezembro), 2020"));
    }

    @Test
    public void nomeVazioPedeONomeENaoComecaAPensar() {
        // Each screen is checked once for each of its buttons, five pairs in all.
        vazio(AcontecimentoActivity.class, R.id.botaoVamos);
        vazio(FilmeActivity.class, R.id.botaoHomem);
        vazio(FilmeActivity.class, R.id.botaoMulher);
        vazio(PesquisaActivity.class, R.id.botaoHomem);
        vazio(PesquisaActivity.class, R.id.botaoMulher);
    }

    private static void vazio(Class<? extends Activity> classe, int botao) {
        Activity tela = abrir(classe);
        clicar(tela, "", botao);
        // idle() runs only tasks already due, without moving the clock, so the snackbar shows
        // while no delayed result could have run yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Por favor, digite o nome",
                texto(tela, com.google.android.material.R.id.snackbar_text));
        assertTrue(visivel(tela, R.id.linearBotoes));
        // Even after the full three seconds neither the thinking panel nor the result panel may
        // appear, so an empty name must not schedule a result.
        esperar();
        assertFalse(visivel(tela, R.id.linearPensando) || visivel(tela, R.id.linear2));
    }

    @Test
    public void erroDaVidaRespondeSozinhoDepoisDaEspera() {
        // No click is made: the screen starts its own wait when opened, showing linear1 first and
        // swapping it for linear2 once three seconds pass.
        ErroVidaActivity tela = abrir(ErroVidaActivity.class);
        assertTrue(visivel(tela, R.id.linear1));
        esperar();
        assertFalse(visivel(tela, R.id.linear1));
        assertTrue(visivel(tela, R.id.linear2));
        assertTrue(Arrays.asList("Deixar as pessoas beberem a sua cerveja que foi cara.",
                "Ficar de papinho com outro(a).", "Mandar seu WhatsApp para a amante.",
                "Ter bebido demais na festa e ter perdido o boy.", "Fingir que era rico(a).",
                "Marcar churrasco com os 'mão de vaca'.", "Ter começado a fumar.",
                "Marcar encontro com alguém que você não gosta.", "Ter ido no shopping com a(o) ficante.",
                "Mostrar o popozão no Twitter.", "Melhor nem saber.", "São tantos erros que ficou difícil escolher.",
                "Será que você erra? Não achei aqui.", "Se preocupar com que os outros vão dizer.",
                "Comprar roupas com a amiga.", "Ir ao churrasco sem levar nada.")
                .contains(texto(tela, R.id.respostaErroVida)));
    }

    // Clicks until every title has come up; each must bring its own synopsis, with the name ("@")
    // where it belongs (every part between "|"), and its own cover.
    private static void filme(int botao, String[] titulos, String[] trechos, int[] capas) {
        FilmeActivity tela = abrir(FilmeActivity.class);
        List<String> lista = Arrays.asList(titulos);
        Set<String> vistos = new HashSet<>();
        for (int vez = 0; vez < 300 && vistos.size() < titulos.length; vez++) {
            // performClick calls the listener whatever the view's visibility, so the gender button
            // still works in later rounds after the button row is hidden.
            clicar(tela, "Bia", botao);
            esperar();
            // The title's index picks the matching synopsis fragments and cover, so the three
            // arrays must list the same films in the same order.
            int i = lista.indexOf(texto(tela, R.id.nomeFilme));
            assertTrue(texto(tela, R.id.nomeFilme), i >= 0);
            for (String trecho : trechos[i].split("\\|")) {
                // The typed name is swapped for "@" so fragments don't depend on it; "Bia e seus
                // amigos" becomes "@ e seus amigos", which holds the first of the two "|" parts of
                // the barbecue entry.
                assertTrue(texto(tela, R.id.sinopseFilme), texto(tela, R.id.sinopseFilme).replace("Bia", "@").contains(trecho));
            }
            ImageView capa = tela.findViewById(R.id.coverFilme);
            // The shadow records the resource id the background drawable was loaded from; the
            // title is the failure message.
            assertEquals(titulos[i], capas[i], shadowOf(capa.getBackground()).getCreatedFromResId());
            vistos.add(titulos[i]);
        }
        assertEquals(titulos.length, vistos.size());
        // The final state, after the last round, must show the result panel, the cover and the
        // floating button, with the buttons and the thinking panel hidden.
        assertTrue(visivel(tela, R.id.linear2) && visivel(tela, R.id.coverFilme) && visivel(tela, R.id.floatingActionButton));
        assertFalse(visivel(tela, R.id.linearBotoes) || visivel(tela, R.id.linearPensando));
    }

    @Test
    public void filmeDoHomemCombinaTituloSinopseECapa() {
        filme(R.id.botaoHomem, new String[] {"O Jovem Desenvolvedor", "O Caçador de Bruxas", "O Camisa 10",
                "Amigão Pra Sempre", "Churrasco Infeliz", "O Famoso Rei Delas", "O Bom Menino"},
                new String[] {"@, o desenvolvedor", "@, o caçador", "tempos, @ vive uma vida de jogador",
                        "agora @ precisa", "@ e seus amigos|para @ bancar", "papo, @ vive bons", "@ cansado de ser chamado"},
                new int[] {R.drawable.coverdeveloper, R.drawable.bruxas, R.drawable.futebol, R.drawable.amigao,
                        R.drawable.churrasco, R.drawable.rei, R.drawable.menino});
    }

    @Test
    public void filmeDaMulherCombinaTituloSinopseECapa() {
        // The female film list has its own titles and synopses, but only one cover differs from
        // the male list: rainha in place of rei.
        filme(R.id.botaoMulher, new String[] {"A Jovem Desenvolvedora", "A Caçadora de Bruxas", "A Camisa 10",
                "Amigona Pra Sempre", "Churrasco Infeliz", "A Famosa Queridinha", "A Boa Menina"},
                new String[] {"@, a desenvolvedora", "@, a caçadora", "tempos, @ vive uma vida de jogadora",
                        "agora @ precisa", "@ e suas amigas|para @ bancar", "papo, @ vive bons", "@ cansada de ser chamada"},
                new int[] {R.drawable.coverdeveloper, R.drawable.bruxas, R.drawable.futebol, R.drawable.amigao,
                        R.drawable.churrasco, R.drawable.rainha, R.drawable.menino});
    }

    @Test
    public void filmeCriarMostraOPainelACapaEOBotao() {
        FilmeActivity tela = abrir(FilmeActivity.class);
        // Criar needs neither a name nor a wait: the creation panel and cover appear at once.
        tela.findViewById(R.id.botaoCriar).performClick();
        assertFalse(visivel(tela, R.id.linearBotoes));
        assertTrue(visivel(tela, R.id.linearCriar) && visivel(tela, R.id.coverFilme)
                && visivel(tela, R.id.floatingActionButton));
    }

    // The result shows the typed name and an adjective of the button's own list; "Pesquisar
    // novamente" draws again from that list.
    private static void pesquisa(int botao, String... adjetivos) {
        PesquisaActivity tela = abrir(PesquisaActivity.class);
        clicar(tela, "Caio", botao);
        esperar();
        assertEquals("Caio", texto(tela, R.id.nomePessoaDigitado));
        assertTrue(visivel(tela, R.id.linear1) && visivel(tela, R.id.pesquisa) && visivel(tela, R.id.novamente));
        List<String> lista = Arrays.asList(adjetivos);
        Set<String> vistos = new HashSet<>();
        vistos.add(texto(tela, R.id.pesquisa));
        // The redraws are read without any wait, so "novamente" must change the adjective as soon
        // as it is clicked; 30 redraws plus the first result must give at least two distinct
        // values.
        for (int vez = 0; vez < 30; vez++) {
            tela.findViewById(R.id.novamente).performClick();
            vistos.add(texto(tela, R.id.pesquisa));
        }
        // containsAll also covers the first adjective, shown before any redraw, so every value
        // seen must belong to this button's list.
        assertTrue(vistos.size() > 1 && lista.containsAll(vistos));
    }

    @Test
    public void pesquisaDoHomemUsaAListaDoHomem() {
        // "Sem graça" and "Piloto" are in both lists, so showing either of them does not tell the
        // two lists apart.
        pesquisa(R.id.botaoHomem, "Bonitão", "Garanhão", "Lindo demais", "Feio", "Esperto", "O mais lindo da rua",
                "Sem graça", "Fofoqueiro", "Rico", "Jogador", "Barbeiro", "Piloto", "Fogueteiro");
    }

    @Test
    public void pesquisaDaMulherUsaAListaDaMulher() {
        pesquisa(R.id.botaoMulher, "Bonita demais", "Gostosa", "Linda e bela", "Feia", "Esperta",
                "A mais linda da rua", "Sem graça", "Fofoqueira", "Rica", "Jogadora", "Barbeira", "Piloto",
                "Fogueteira", "Barraqueira", "Sem noção", "Popozuda", "Rainha do Insta", "Blogueirinha",
                "Se acha demais");
    }

    // Every question comes up, each answered from its own list (the ones with no list of their
    // own take the actor's).
    @Test
    public void siriAutomaticoRespondeCadaPerguntaComASuaLista() {
        // The order here matches the order of respostas below: question i is answered from
        // respostas.get(i).
        List<String> perguntas = Arrays.asList("Um dia eu vou ser rico?", "Tenho chances de ser um ator(a)?",
                "Um dia vou me casar?", "Onde está o amor da minha vida?", "Por que ainda não estou namorando?",
                "Vou encontrar o amor da minha vida?", "Siri, pode ligar para o meu namorado(a)?", "Conte uma piada");
        List<String> ator = Arrays.asList("Claro que não. Você não tem capacidade para isso.",
                "Infelizmente não. Pois você nunca vai se dedicar para ser um ator(a)", "Já cansei de falar que não.",
                "Você tem jeito para ser ator(a).", "Segundo minhas previsões vai dar tudo certo. Vai ser sim.",
                "Vai sim. Você vai fazer várias novelas de sucesso.",
                "Pode até ser, mas pode ter certeza que ninguém vai querer te ver na TV.",
                "Além de ser ator(a), ainda vai ganhar o prêmio de melhor!");
        // Only the first four questions have their own lists; the actor question and the last four
        // all share the ator list.
        List<List<String>> respostas = Arrays.asList(
                Arrays.asList("Nunca. Você não tem chances de ser uma pessoa rica.", "Jamais você será rico.",
                        "Você nasceu para ser pobre. Infelizmente.", "Rico? Você? Não combina.",
                        "Somente quando você nascer de novo.", "Claro que vai. Daqui uns dias você vai se surpreender.",
                        "Vou sincera... Vai ser rico(a) sim.", "Já pode começar a escolher sua casa, carro, celular novo, "
                                + "porque amanhã você vai ficar milionário."),
                ator,
                Arrays.asList("Sinceramente, quem vai querer casar contigo?", "Acho que não. Vou não faz o jeito de ninguém.",
                        "Difícil responder esses tipos de pergunta.", "Você quer mesmo saber disso?",
                        "Claro que sim. Olha pra você! Maravilhoso(a).",
                        "Uma pessoa igual a você não pode ser ficar solteira. Tu vai se casar.",
                        "Seu jeito encanta. Chove gente querendo casar com você.",
                        "Acredito que não. Você não vai querer passar vergonha no altar."),
                Arrays.asList("Próximo de você. Mas você chama de 'amigo'.", "Infelizmente ainda não nasceu o amor da sua vida.",
                        "Que pergunta hein...", "Olha, não tem pergunta mais fácil?", "Bem longe. Mas muito longe de você.",
                        "Aquele(a) que te chama sempre no WhatsApp.", "Aquele(a) que sempre curte suas fotos no Instagram.",
                        "Está no WhatsApp conversando com outra."),
                ator, ator, ator, ator);
        SiriActivity tela = abrir(SiriActivity.class);
        Set<String> vistas = new HashSet<>();
        for (int vez = 0; vez < 300 && vistas.size() < perguntas.size(); vez++) {
            tela.findViewById(R.id.botaoAuto).performClick();
            // linear1 shows at once on the click, before the wait that reveals the answer.
            assertTrue(visivel(tela, R.id.linear1));
            esperar();
            int i = perguntas.indexOf(texto(tela, R.id.perguntaSiri));
            assertTrue(texto(tela, R.id.perguntaSiri), i >= 0);
            // The answer must come from the list of the question shown in the same round, not just
            // from any list.
            assertTrue(texto(tela, R.id.respostaSiri), respostas.get(i).contains(texto(tela, R.id.respostaSiri)));
            vistas.add(perguntas.get(i));
        }
        assertEquals(perguntas.size(), vistas.size());
        assertTrue(visivel(tela, R.id.linear2) && visivel(tela, R.id.imagemSiri));
        // After the last round the answer panel and image stay, while linear1 and the button row
        // are hidden.
        assertFalse(visivel(tela, R.id.linear1) || visivel(tela, R.id.linearBotoes));
    }

    @Test
    public void siriCriarMostraOPainelManualEAImagem() {
        SiriActivity tela = abrir(SiriActivity.class);
        // Criar opens the manual panel with no wait, hiding the button row and showing the Siri
        // image.
        tela.findViewById(R.id.botaoCriar).performClick();
        assertFalse(visivel(tela, R.id.linearBotoes));
        assertTrue(visivel(tela, R.id.linear3) && visivel(tela, R.id.imagemSiri));
    }
}

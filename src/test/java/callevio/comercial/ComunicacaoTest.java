/*
 * Drives the communication and configuration screens against a local HTTP server that serves a
 * temporary copy of the stub data. Most tests save a seller's configuration pointing at that
 * server and then connect. They check what the server stored under "recebidos", which local rows
 * were sent, kept or deleted, and the toasts and dialogs shown. Setup starts the server on a free
 * port before the app, and teardown stops it.
 */
package callevio.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import servidor.Servidor;

@RunWith(RobolectricTestRunner.class)
public class ComunicacaoTest {
    private Path dados;
    private HttpServer servidor;
    private main m;

    @Before
    public void abre() throws Exception {
        dados = Files.createTempDirectory("servidor");
        // Copies only regular files into a new temp directory, so whatever the server writes stays
        // out of stubs/server/data and each test starts from the same data.
        for (Path p : Files.newDirectoryStream(Paths.get("stubs/server/data")))
            if (Files.isRegularFile(p))
                Files.copy(p, dados.resolve(p.getFileName()));
        // Adds seller 1002, whose password contains '&'; the tests that log in as 1002 depend on
        // this line.
        Files.writeString(dados.resolve("vendedores.txt"), "1002;43&21\n", java.nio.file.StandardOpenOption.APPEND);
        // Port 0 lets the system pick a free port, which endereco reads back.
        servidor = Servidor.start(0, dados);
        m = Host.start();
    }

    @After
    public void fecha() {
        servidor.stop(0);
    }

    private String endereco() {
        // The address ends with "/", the format the configuration hint asks for; the update test
        // appends "1.1.apk" to it directly.
        return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/";
    }

    private utilscomunicacao comunicacao() {
        Host.click(m, "Comunicação");
        return Host.opened(utilscomunicacao.class);
    }

    /** Connects unconfigured and saves the configuration in the screen that opens. */
    private utilsconfiguracao configura(String vendedor, String senha) {
        // With no configuration saved, Conectar opens the configuration screen, which this helper
        // fills and saves.
        Host.click(comunicacao(), "Conectar");
        utilsconfiguracao cfg = Host.opened(utilsconfiguracao.class);
        cfg._veditusuario.setText(vendedor);
        cfg._veditsenha.setText(senha);
        cfg._veditendereco.setText(endereco());
        Host.click(cfg, "Salvar");
        return cfg;
    }

    private utilscomunicacao conecta() {
        utilscomunicacao c = comunicacao();
        Host.click(c, "Conectar");
        // The communication screen finishes when the exchange is over, so the assertions that
        // follow see its results.
        Host.waitUntil(c::isFinishing);
        return c;
    }

    private List<String> recebido(String nome) throws Exception {
        // Reads the file the server stored for one upload, for example "1002-1.txt" for seller
        // 1002.
        return Files.readAllLines(dados.resolve("recebidos").resolve(nome), StandardCharsets.UTF_8);
    }

    @Test
    public void telaDeComunicacao() {
        utilscomunicacao c = comunicacao();
        assertEquals(Arrays.asList("Receber/Enviar dados", "Conectar"), Host.texts(c.findViewById(android.R.id.content)));
        assertTrue(((RadioButton) c._vradio.getObject()).isChecked());
        // Both the home action and the back key close the screen; the back key needs Host.run to
        // process its queued work.
        c.findViewById(main._id_action_home).performClick();
        assertTrue(c.isFinishing());
        utilscomunicacao c2 = comunicacao();
        c2.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.run();
        assertTrue(c2.isFinishing());
    }

    @Test
    public void conectarSemConfiguracaoAbreAConfiguracao() {
        Host.click(comunicacao(), "Conectar");
        assertEquals("É necessário efetuar a configuração antes de conectar.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // After the alert, the communication screen is already finishing and the configuration
        // screen is the one that opened.
        assertTrue(utilscomunicacao.mostCurrent.isFinishing());
        utilsconfiguracao cfg = Host.opened(utilsconfiguracao.class);
        cfg._veditusuario.setText("1001");
        cfg._veditsenha.setText("1234");
        cfg._veditendereco.setText(endereco());
        Host.click(cfg, "Salvar");
        assertTrue(cfg.isFinishing());
        anywheresoftware.b4a.sql.SQL.CursorWrapper c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        c.setObject(main._vsql.ExecQuery("SELECT * FROM CONFIGURACOES"));
        c.setPosition(0);
        // The saved row holds ID_AMBIENTE 'N' and the server address as END_ACESSO.
        assertEquals(Arrays.asList("1001", "1234", "N", endereco()),
                Arrays.asList(c.GetString("CD_USUARIO"), c.GetString("DS_SENHA"), c.GetString("ID_AMBIENTE"), c.GetString("END_ACESSO")));
    }

    @Test
    public void enviaPedidosEVisitasEMarcaEnviados() throws Exception {
        configura("1002", "43&21");
        // 7001 is stored with a dataPedidoLocal of "20240512 101500", which goes out as
        // "12/05/2024 10:15:00".
        Dados.pedidoLocal(7001, 1, "I", "20240512 101500", "10/05/24", "2024-05-20");
        Dados.executa("UPDATE pedido SET observacao = ?", "Entregar cedo & bem");
        Dados.pedidoLocal(7002, 1, "I", "12/05/2024", "10/05/24", "2024-05-20"); // not in the stored shape: skipped, stays pending
        String hoje = anywheresoftware.b4a.keywords.DateTime.Date(System.currentTimeMillis());
        // Visit 1 is dated today and visit 2 has an old date; both are sent.
        Dados.executa("INSERT INTO visitas VALUES (1, ?, '10:00', 1, 'Fechado', 'N')", hoje);
        main._vsql.ExecNonQuery("INSERT INTO visitas VALUES (2, '01/01/2024', '11:00', 2, 'Sem compra', 'N')");
        conecta();
        List<String> envio = recebido("1002-1.txt");
        // The upload is a series of name=value lines: the order count, then the orders as a JSON
        // array, then the visits as a JSON array.
        assertEquals("quantidadepedidos=1", envio.get(0));
        JSONObject pedido = new JSONArray(envio.get(1).substring("dados=".length())).getJSONObject(0);
        assertEquals("12/05/2024 10:15:00", pedido.getString("dataPedidoLocal"));
        assertEquals("Entregar cedo & bem", pedido.getString("observacao"));
        assertEquals("10/05/2024", pedido.getJSONArray("itens").getJSONObject(0).getString("prazoEntrega"));
        assertEquals(2, new JSONArray(envio.get(2).substring("visitas=".length())).length());
        // 7002 is the only order still flagged onAndroid = 1, because the sent order is no longer
        // pending.
        assertEquals(7002, Dados.conta("SELECT pedidoLocal FROM pedido WHERE onAndroid = 1"));
        assertEquals(1, Dados.conta("SELECT COUNT(*) FROM visitas WHERE enviado = 'E'"));
        // After sending, one visit remains and it is marked 'E'.
        assertEquals(1, Dados.conta("SELECT COUNT(*) FROM visitas"));
        // Seller 1002 has no load on the server, so the fetch after sending fails with this toast.
        assertEquals("Obtenção de Carga Falhou.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recebeACargaNasTabelas() throws Exception {
        configura("1001", "1234");
        Dados.pedidoLocal(7001, 1, "C", "20240512 101500", "10/05/24", "2024-05-20");
        // With onAndroid 0 the order is not pending, so nothing is uploaded and the order is gone
        // after the load.
        main._vsql.ExecNonQuery("UPDATE pedido SET onAndroid = 0");
        conecta();
        assertEquals(5, Dados.conta("SELECT COUNT(*) FROM historicopedido"));
        assertEquals(0, Dados.conta("SELECT COUNT(*) FROM pedido"));
        // The fetched load is also saved as a file named after the seller in the app's external
        // directory.
        assertTrue(new java.io.File(starter._rp.GetSafeDirDefaultExternal(""), "1001.txt").exists());
        assertFalse(Files.exists(dados.resolve("recebidos")));
    }

    @Test
    public void cargaFalhaComSenhaErrada() throws Exception {
        configura("1001", "errada");
        conecta();
        assertEquals("Obtenção de Carga Falhou.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Dados.conta("SELECT COUNT(*) FROM historicopedido"));
    }

    @Test
    public void versaoNovaPerguntaEAbreAAtualizacao() throws Exception {
        Files.writeString(dados.resolve("1.1.apk"), "pacote 1.1");
        configura("1001", "1234");
        // -1 is Android's positive dialog button, so the update question is accepted.
        Host.answerLater(-1);
        conecta();
        assertEquals("Uma nova versão está disponível, deseja atualizar agora?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        utilsatualizaversao u = Host.opened(utilsatualizaversao.class);
        Host.waitUntil(u::isFinishing);
        Intent i = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The update opens the server address plus the APK file name in a VIEW intent.
        assertEquals(endereco() + "1.1.apk", i.getDataString());
    }

    @Test
    public void tiposDeUsuarioDecidemOQueSeEnvia() throws Exception {
        configura("1002", "43&21");
        main._vsql.ExecNonQuery("INSERT INTO visitas VALUES (1, '01/01/2024', '11:00', 2, 'Sem compra', 'N')");
        Dados.pedidoLocal(7001, 1, "N", "20240512 101500", "10/05/24", "2024-05-20");
        Dados.pedidoLocal(7002, 1, "I", "20240512 101500", "10/05/24", "2024-05-20");
        // With TIPO_USUARIO -1 nothing is uploaded; with 2 only the order status list is sent for
        // approval, as "dados=7001,N;".
        main._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET TIPO_USUARIO = -1");
        conecta();
        assertFalse(Files.exists(dados.resolve("recebidos")));
        main._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET TIPO_USUARIO = 2");
        conecta();
        assertEquals(Arrays.asList("quantidadepedidos=0", "aprovacao=true", "dados=7001,N;"), recebido("1002-1.txt"));
        // The 'I' order stays pending and the visit stays 'N', since this user type sends neither.
        assertEquals(7002, Dados.conta("SELECT pedidoLocal FROM pedido WHERE onAndroid = 1"));
        assertEquals(1, Dados.conta("SELECT COUNT(*) FROM visitas WHERE enviado = 'N'"));
    }

    /** Receiving with visits and no orders pending: the visits go first, then the load is fetched once. */
    @Test
    public void soVisitasAReceberBaixaACargaUmaVez() throws Exception {
        configura("1002", "43&21");
        main._vsql.ExecNonQuery("INSERT INTO visitas VALUES (2, '01/01/2024', '11:00', 2, 'Sem compra', 'N')");
        conecta();
        Host.waitUntil(() -> Files.exists(dados.resolve("recebidos")));
        long fim = System.currentTimeMillis() + 500;
        // Waits another 500 ms so that a second load fetch, if one were made, would have shown its
        // toast before the count below.
        Host.waitUntil(() -> System.currentTimeMillis() > fim);
        assertEquals("Obtenção de Carga Falhou.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount()); // "Nenhum pedido a ser enviado." and one failed load
    }
}

/*
 * Drives the app as a user would and prints the texts that each screen shows. Without -Dservidor
 * it stops after the launcher. Otherwise the first Conectar leads to the configuration screen,
 * whose fields are filled and saved. A second Conectar, on a new communication screen, is then
 * waited on until that screen finishes, for up to Host.waitUntil's 20 seconds. Last, the history
 * screen is opened and printed.
 */
package callevio.comercial;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: opens the app in its host and prints what its screens show. With
 * -Dservidor, -Dvendedor and -Dsenha it enters them in the app's configuration screen and connects.
 */
@RunWith(RobolectricTestRunner.class)
public class Iniciar {
    private static void print(String title, Activity a) {
        System.out.println(title + ": " + Host.texts(a.findViewById(android.R.id.content)));
    }

    @Test
    public void iniciar() {
        main m = Host.start();
        print("Tela inicial", m);
        String servidor = System.getProperty("servidor");
        if (servidor == null)
            return;
        Host.click(m, "Comunicação");
        utilscomunicacao c = Host.opened(utilscomunicacao.class);
        Host.click(c, "Conectar");
        utilsconfiguracao cfg = Host.opened(utilsconfiguracao.class);
        // A missing vendedor or senha is entered as empty text.
        cfg._veditusuario.setText(System.getProperty("vendedor", ""));
        cfg._veditsenha.setText(System.getProperty("senha", ""));
        cfg._veditendereco.setText(servidor);
        print("Configuração", cfg);
        Host.click(cfg, "Salvar");
        Host.click(m, "Comunicação");
        utilscomunicacao c2 = Host.opened(utilscomunicacao.class);
        print("Comunicação", c2);
        Host.click(c2, "Conectar");
        Host.waitUntil(c2::isFinishing);
        CharSequence aviso = ShadowToast.getTextOfLatestToast();
        System.out.println("Comunicação concluída" + (aviso == null ? "" : ": " + aviso));
        Host.click(m, "Histórico de Pedidos");
        print("Histórico de Pedidos", Host.opened(consultapedidos.class));
    }
}

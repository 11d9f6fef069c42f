/*
 * Checks the launcher's first start: its two buttons, the date format, one configuration row, an
 * empty order history and the starting globals. It also checks that creating the starter service
 * again adds no second configuration row. The second test checks that each button opens its screen
 * and that the history button sets _vhistoricototal.
 */
package callevio.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void iniciaComBancoFormatoEGlobais() {
        main m = Host.start();
        assertEquals(java.util.Arrays.asList("Histórico de Pedidos", "Comunicação"), Host.texts(m.findViewById(android.R.id.content)));
        assertEquals("dd/MM/yyyy", anywheresoftware.b4a.keywords.DateTime.getDateFormat());
        assertEquals(1, Dados.conta("SELECT COUNT(*) FROM CONFIGURACOES"));
        assertEquals(0, Dados.conta("SELECT COUNT(*) FROM historicopedido"));
        assertEquals("1.0", main._vappversao);
        assertTrue(main._vpermitereceber);
        assertEquals(-1, main._selectedrow);
        Robolectric.buildService(starter.class).create();
        assertEquals(1, Dados.conta("SELECT COUNT(*) FROM CONFIGURACOES"));
    }

    @Test
    public void botoesAbremHistoricoTotalEComunicacao() {
        main m = Host.start();
        // Reset first, so the assertion below shows that the click itself sets it.
        main._vhistoricototal = false;
        Host.click(m, "Histórico de Pedidos");
        assertTrue(main._vhistoricototal);
        Host.opened(consultapedidos.class);
        Host.click(m, "Comunicação");
        Host.opened(utilscomunicacao.class);
    }
}

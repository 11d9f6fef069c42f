/*
 * Checks the order history screen against the seller's load plus one order typed on the device.
 * abre starts the launcher and fills the database. Each test then opens consultapedidos and reads
 * its grid as texts through Dados.grade. The tests cover the full-history columns and values, one
 * client's history, the status spinner, the date filter with its calendar, sorting by header and
 * opening an order's items. The grid is read through consultapedidos.mostCurrent, so grid reads
 * look at the screen built last.
 */
package callevio.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Spinner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsultaPedidosTest {
    private main m;

    @Before
    public void abre() throws Exception {
        m = Host.start();
        Dados.carga();
        Dados.pedidoLocal(7001, 1, "I", "20240512 101500", "20/05/24", "2024-05-20");
    }

    /**
     * Goes through the launcher's button, which opens the screen in full-history mode; abre must
     * have run first so that m exists.
     */
    private consultapedidos historicoTotal() {
        Host.click(m, "Histórico de Pedidos");
        return Host.opened(consultapedidos.class);
    }

    private static List<List<String>> grade() {
        return Dados.grade(consultapedidos.mostCurrent._table1);
    }

    /** The order numbers shown, column col of each row. */
    private static List<String> pedidos(int col) {
        List<String> out = new ArrayList<>();
        // Row 0 is the header, so it is skipped; col counts only visible columns, because grade
        // leaves hidden ones out.
        for (List<String> row : grade().subList(1, grade().size()))
            out.add(row.get(col));
        return out;
    }

    @Test
    public void historicoDeTodosOsClientes() {
        historicoTotal();
        List<List<String>> g = grade();
        assertEquals(Arrays.asList("Empresa", "Num.Ped.", "Cliente", "Cidade/Estado", "Data Emissão", "Operação de Venda", "Status", "Total Pedido"), g.get(0));
        // Order numbers in the order the screen lists them; 7001 is the local order that abre
        // inserts.
        assertEquals(Arrays.asList("50005", "7001", "50002", "50004", "50003", "50001"), pedidos(1));
        // The local order's date comes from its dataLocal, 20240512 101500, and its 450.5 total
        // shows as R$ 450,50.
        assertEquals(Arrays.asList("1", "7001", "Mercearia Bom Preço Ltda", "Campinas/SP", "2024-05-12", "VENDA NORMAL", "PENDENTE", "R$ 450,50"), g.get(2));
        // The operation name is cut to its first 20 characters, VENDA PARA ENTREGA F, followed by
        // three dots.
        assertEquals(Arrays.asList("1", "50002", "Mercearia Bom Preço Ltda", "Campinas/SP", "2024-05-10", "VENDA PARA ENTREGA F...", "APROVADO COMERCIAL", "R$ 2.890,00"), g.get(3));
        // Row 1 is order 50005, and column 7 is its total, with a dot for thousands and a comma
        // for cents.
        assertEquals("R$ 15.431,40", g.get(1).get(7));
    }

    @Test
    public void historicoDeUmCliente() {
        // The globals are set by hand and the screen is built directly, because the launcher's
        // button sets _vhistoricototal to true; with it false the grid has no company, client or
        // city columns.
        main._vhistoricototal = false;
        main._vcodigocliente = "2";
        Robolectric.buildActivity(consultapedidos.class).setup();
        Host.run();
        assertEquals(Arrays.asList(Arrays.asList("Num.Ped.", "Data Emissão", "Operação de Venda", "Status", "Total Pedido"),
                Arrays.asList("50004", "2024-05-03", "BONIFICAÇÃO", "REPROVADO COMERCIAL", "R$ 98,70"),
                Arrays.asList("50003", "2024-04-15", "VENDA NORMAL", "AGUARDANDO ANALISE", "R$ 560,40")), grade());
    }

    @Test
    public void filtroDeStatusPeloCodigoDeCadaPosicao() {
        consultapedidos a = historicoTotal();
        Spinner s = a._vspstatus.getObject();
        // Expected orders for spinner positions 2 to 6, at index pos - 2; position 2 matches both
        // 50002 and the local order 7001.
        String[][] esperado = {{"50002", "7001"}, {"50003"}, {"50004"}, {"50005"}, {"50001"}};
        for (int pos = 2; pos <= 6; pos++) {
            s.setSelection(pos);
            Host.run();
            List<String> vistos = pedidos(1);
            // Sorted because only which orders show matters here; as strings, 50002 comes before
            // 7001.
            java.util.Collections.sort(vistos);
            assertEquals("posição " + pos, Arrays.asList(esperado[pos - 2]), vistos);
        }
        // Position 0 lifts the filter, and all six orders come back.
        s.setSelection(0);
        Host.run();
        assertEquals(6, pedidos(1).size());
    }

    @Test
    public void filtroDeDataPeloCalendarioELimpeza() {
        consultapedidos a = historicoTotal();
        // The date field's parent bar: child 0 opens the calendar and child 2 clears the filter.
        ViewGroup barra = (ViewGroup) a._vdatafiltro.getObject().getParent();
        // The answer is posted before the click that opens the dialog; DatePicker counts months
        // from 0, so month 4 is May, giving 10/05/2024.
        Host.answer(-1, d -> Host.find(d.getWindow().getDecorView(), DatePicker.class).updateDate(2024, 4, 10));
        barra.getChildAt(0).performClick();
        Host.run();
        assertEquals("10/05/2024", a._vdatafiltro.getText());
        // Only 50002 was issued on 2024-05-10.
        assertEquals(Arrays.asList("50002"), pedidos(1));
        // Cancelling the calendar leaves the field and the filter as they were.
        Host.answer(-3, null);
        barra.getChildAt(0).performClick();
        assertEquals("10/05/2024", a._vdatafiltro.getText());
        barra.getChildAt(2).performClick();
        Host.run();
        assertEquals("", a._vdatafiltro.getText());
        assertEquals(6, pedidos(1).size());
        // A second screen is built directly, not through the launcher's button, after a filter has
        // been set and cleared on the first one.
        consultapedidos b = Robolectric.buildActivity(consultapedidos.class).setup().get();
        Host.answer(-2, null);
        ((ViewGroup) b._vdatafiltro.getObject().getParent()).getChildAt(0).performClick();
        // a screen made after a filter, as on rotation: Limpa gives the day after today
        assertEquals(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), b._vdatafiltro.getText());
    }

    @Test
    public void cabecalhoOrdenaAlternandoDecrescenteECrescente() {
        historicoTotal();
        // Host.click picks the first visible text that matches, here the header cell.
        Host.click(consultapedidos.mostCurrent, "Total Pedido");
        assertEquals(Arrays.asList("50005", "50002", "50001", "50003", "7001", "50004"), pedidos(1));
        Host.click(consultapedidos.mostCurrent, "Total Pedido");
        assertEquals(Arrays.asList("50004", "7001", "50003", "50001", "50002", "50005"), pedidos(1));
    }

    @Test
    public void celulaSelecionaEConsultaAbreOsItens() {
        consultapedidos a = historicoTotal();
        // With no cell clicked, Consulta takes the first row, order 50005 of client 1.
        a.findViewById(main._id_action_consulta).performClick();
        assertEquals(Arrays.asList("50005", "1"), Arrays.asList(consultapedidos._vcodigopedido, main._vcodigocliente));
        Host.opened(consultaitenspedido.class);
        // Clicking the order number 50004 selects its row and sets the client code to that order's
        // client, 2.
        Host.click(a, "50004");
        assertEquals("2", main._vcodigocliente);
        a.findViewById(main._id_action_consulta).performClick();
        assertEquals("50004", consultapedidos._vcodigopedido);
        // The origin is set to H when the items are opened from this screen.
        assertEquals("H", consultapedidos._vorigempedido);
        Host.opened(consultaitenspedido.class);
        // The back key is consumed: onKeyDown answers true and the screen stays open, unlike the
        // home action below, which finishes it.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Host.run();
        assertFalse(a.isFinishing());
        a.findViewById(main._id_action_home).performClick();
        assertTrue(a.isFinishing());
    }
}

/*
 * Checks the order detail screen: the client tab, the typed-items grid with its totals, how
 * local-order dates are parsed, the fallbacks for missing products or items, and the credit
 * dialog. Each test starts the app, inserts the load data, and opens the screen for a client, an
 * order and an origin ("H" for a received order, "P" for a local one) set in static fields
 * beforehand.
 */
package callevio.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsultaItensPedidoTest {
    @Before
    public void abre() throws Exception {
        Host.start();
        Dados.carga();
    }

    /** Opens an order's detail as the history's query action does. */
    private static consultaitenspedido abre(String cliente, String pedido, String origem) {
        // The screen reads these static fields while it is built, so they must be set before
        // buildActivity.
        main._vcodigocliente = cliente;
        consultapedidos._vcodigopedido = pedido;
        consultapedidos._vorigempedido = origem;
        consultaitenspedido a = Robolectric.buildActivity(consultaitenspedido.class).setup().get();
        // Runs the queued work so the layout is filled before the caller inspects it.
        Host.run();
        return a;
    }

    private static List<String> cliente(consultaitenspedido a) {
        // The client panel's texts alternate label and value, so the values sit at odd indexes.
        return Host.texts(a._pnlcli.getObject());
    }

    @Test
    public void abaClienteDePedidoRecebido() {
        assertEquals(Arrays.asList("Código - CNPJ", "1 - 12.345.678/0001-90", "Razão Social", "Mercearia Bom Preço Ltda", "Número Pedido",
                "50002", "Operação de Venda", "3-VENDA PARA ENTREGA FUTURA COM DESCONTO", "Condição Pagamento", "3-30/60/90 DIAS", "Frete",
                "FOB", "Data Pedido", "10/05/2024", "Observações", "Cliente retira na filial"), cliente(abre("1", "50002", "H")));
    }

    @Test
    public void abaClienteDePedidoLocal() {
        Dados.pedidoLocal(7001, 2, "I", "20240512 101500", "20/05/24", "2024-05-20");
        List<String> t = cliente(abre("2", "7001", "P"));
        assertEquals(Arrays.asList("2 - 23.456.789/0001-01", "Supermercado Santa Luzia Ltda", "7001"), Arrays.asList(t.get(1), t.get(3), t.get(5)));
        assertEquals(Arrays.asList("1-VENDA NORMAL", "1-À VISTA", "CIF", "12/05/2024", "Entregar cedo"),
                Arrays.asList(t.get(7), t.get(9), t.get(11), t.get(13), t.get(15)));
    }

    @Test
    public void abaDigitadosComTotais() {
        consultaitenspedido a = abre("1", "50002", "H");
        // Row 0 of the grid is the header. The totals are 1.740,00 plus 1.150,00, giving R$
        // 2890.00, and 60 plus 50 kg, giving volume 110.000.
        assertEquals(Arrays.asList(Arrays.asList("Código", "Produto", "Quantidade", "Quant. KG", "Preço Un.", "Preço Total", "Prazo Embarque"),
                Arrays.asList("3", "AÇÚCAR CRISTAL 5KG", "10", "60", "R$ 29,00", "R$ 1.740,00", "15/05/2024"),
                Arrays.asList("6", "SABÃO EM PÓ 1KG", "2.5", "50", "R$ 23,00", "R$ 1.150,00", "15/05/2024")), Dados.grade(a._table1));
        Host.click(a, "Digitados");
        // Clicking "Digitados" selects tab 1; the last two texts of that tab are the totals bar.
        assertEquals(1, a._tabhiped.getObject().getCurrentTab());
        List<String> barra = Host.texts(a._tabdig.getObject());
        assertEquals(Arrays.asList("Total R$: 2890.00", "Vol: 110.000    "), barra.subList(barra.size() - 2, barra.size()));
    }

    /** dataPedidoLocal in each shape it is read in, and an item's delivery date in each, with the fallback. */
    @Test
    public void datasDoPedidoLocalEDoPrazoDosItens() {
        // Each case gives a dataPedidoLocal shape, an item date shape and the expected grid date.
        // All three shapes give the header date 12/05/2024, and an unreadable item date falls back
        // to 31/12/9999.
        String[][] casos = {{"20240512 101500", "2024-05-20", "20/05/2024"}, {"2024-05-12 10:15", "20-05-2024", "20/05/2024"},
                {"12/05/2024", "sem data", "31/12/9999"}};
        int n = 7001;
        for (String[] c : casos) {
            Dados.pedidoLocal(n, 1, "I", c[0], "20/05/24", c[1]);
            // Each case uses a new order number starting at 7001, so the orders inserted earlier
            // do not interfere.
            consultaitenspedido a = abre("1", String.valueOf(n++), "P");
            assertEquals(c[0], "12/05/2024", a._veditdtembarque.getText());
            List<List<String>> g = Dados.grade(a._table1);
            // 3 units at R$ 2,50 give R$ 75,00, and 3 units give 30 kg.
            assertEquals(c[1], Arrays.asList("2", "FEIJÃO CARIOCA 1KG", "3", "30", "R$ 2,50", "R$ 75,00", c[2]), g.get(1));
        }
    }

    /** An item whose product is not in the load shows its code (received and local orders); orders without items open with an empty grid. */
    @Test
    public void itemSemProdutoEPedidosSemItens() {
        main._vsql.ExecNonQuery("UPDATE historicopedidoitem SET produto = 99 WHERE pedido = 50004");
        // A product code missing from the load shows "Descr. Não Encontrada" with 0 kg; price and
        // total still come from the item.
        assertEquals(Arrays.asList("99", "Descr. Não Encontrada", "0", "15", "R$ 6,58", "R$ 98,70", "08/05/2024"),
                Dados.grade(abre("1", "50004", "H")._table1).get(1));
        main._vsql.ExecNonQuery("DELETE FROM historicopedidoitem WHERE pedido = 50005");
        consultaitenspedido a = abre("1", "50005", "H");
        List<String> t = cliente(a);
        assertEquals(Arrays.asList("50005", "20/05/2024"), Arrays.asList(t.get(5), t.get(13)));
        // An order without items still fills the header fields, but the grid holds only its header
        // row.
        assertEquals(1, Dados.grade(a._table1).size());
        Dados.pedidoLocal(7001, 2, "I", "20240512 101500", "20/05/24", "2024-05-20");
        Dados.executa("UPDATE pedido_item SET produto = ? WHERE pedidoLocal = ?", 99, 7001);
        a = abre("2", "7001", "P");
        assertEquals("2 - 23.456.789/0001-01", cliente(a).get(1));
        assertEquals(Arrays.asList("99", "Descr. Não Encontrada", "3", "0", "R$ 2,50", "R$ 0,00", "20/05/2024"), Dados.grade(a._table1).get(1));
        main._vsql.ExecNonQuery("DELETE FROM pedido_item");
        // With every local item deleted, the ship date field is left empty.
        assertEquals("", abre("2", "7001", "P")._veditdtembarque.getText());
    }

    /** The credit pairs of a client, as the credit dialog shows them. */
    private static List<String> credito(String cliente) {
        consultaitenspedido a = abre(cliente, "50003", "H");
        List<String> vistos = new ArrayList<>();
        // When the dialog appears, its texts are collected and the layout is checked before it is
        // answered with -1, the positive button.
        Host.answer(-1, d -> {
            vistos.addAll(Host.texts(d.getWindow().getDecorView()));
            // the scroll area ends with the last pair, so every pair can be scrolled to
            ViewGroup painel = (ViewGroup) Host.find(d.getWindow().getDecorView(), v -> v instanceof BALayout && v.getParent() instanceof ScrollView);
            View ultimo = painel.getChildAt(painel.getChildCount() - 1);
            // sobra is the panel height minus the last pair's top and height, the space left below
            // the last pair; it must be at least 0 and less than 58dip.
            int sobra = painel.getLayoutParams().height - ((BALayout.LayoutParams) ultimo.getLayoutParams()).top - ultimo.getLayoutParams().height;
            assertTrue(sobra >= 0 && sobra < Common.DipToCurrent(58));
        });
        // The credit dialog opens from the ImageView in the client panel.
        Host.find(a._pnlcli.getObject(), ImageView.class).performClick();
        return vistos;
    }

    @Test
    public void creditoMostraOsParesDoCliente() {
        assertEquals(Arrays.asList("Inform. Crédito", "Limite", "R$ 50.000,00", "Desc. Situação", "Ativo", "Data Ficha", "02/05/2024",
                "Valor Vencido", "R$ 0,00", "A Vencer", "R$ 12.500,00", "Juros Pendentes", "R$ 0,00", "Data Última Fatura",
                "28/04/2024", "Dias Atraso", "0", "Limite Credito", "R$ 37.500,00", "OK"), credito("1"));
        List<String> suspenso = credito("2");
        // Indexes 4, 8, 12 and 16 hold the values for status, overdue amount, pending interest and
        // days late.
        assertEquals(Arrays.asList("Suspenso", "R$ 1.830,75", "R$ 36,60", "42"), Arrays.asList(suspenso.get(4), suspenso.get(8), suspenso.get(12), suspenso.get(16)));
    }

    @Test
    public void semCreditoAvisa() {
        // A credit row exists for client 13; opening client "3" still finds no credit data, so the
        // screen shows the toast and its credit list stays empty.
        main._vsql.ExecNonQuery("INSERT INTO credito_cliente (cliente, ies_aprovacao) VALUES (13, 'A')");
        consultaitenspedido a = abre("3", "50003", "H");
        Host.find(a._pnlcli.getObject(), ImageView.class).performClick();
        assertEquals("Sem informações de Credito Disponíveis", ShadowToast.getTextOfLatestToast());
        assertTrue(a._vlistcredito.getSize() == 0);
    }
}

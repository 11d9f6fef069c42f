/*
 * Exercises the product search panel (xpesquisaproduto) and the numeric keypad (xteclado), hosted
 * in the main activity under Robolectric after the test load data is inserted. A Chamador instance
 * stands in for the calling module: the panel and the keypad call its subs by name, and each call
 * is appended to a log that the tests compare with the expected sequence.
 */
package callevio.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product search panel and the numeric keypad, as a calling module uses them. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {
    /** A calling module: a B4A class with the subs the panel and the keypad call. */
    public static class Chamador extends B4AClass.ImplB4AClass {
        /**
         * Ordered call log; each callback appends one string.
         */
        final List<String> chamadas = new ArrayList<>();

        Chamador(BA parent) {
            ba = new BA(parent, this, null, "chamador");
            // Loads this subclass's methods so the panel and the keypad can find _pesq_click and
            // _vteclado_retorno by name.
            ba.loadHtSubs(getClass());
        }

        public void _pesq_click(Object codigo) {
            // The logged value is the code of the product chosen in the list.
            chamadas.add("pesq " + codigo);
        }

        public void _vteclado_retorno(Object tag, String texto) {
            // The tag is the key that ended input and the text is what was typed, for example
            // "PESQUISAR 1239".
            chamadas.add(tag + " " + texto);
        }
    }

    private main m;
    private Chamador chamador;

    @Before
    public void abre() throws Exception {
        // Each test gets a freshly started main and then the load data, so every list reflects the
        // same rows.
        m = Host.start();
        Dados.carga();
        chamador = new Chamador(m.activityBA);
    }

    /** The list's rows as "text | value". */
    private static List<String> linhas(ListView l) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            out.add(String.join(" / ", Host.texts(l.getAdapter().getView(i, null, l))) + " | " + l.getAdapter().getItem(i));
        return out;
    }

    @Test
    public void pesquisaAgrupaFiltraEEscolhe() throws Exception {
        xpesquisaproduto p = new xpesquisaproduto();
        p._initialize(m.activityBA, m._activity, chamador, "pesq", "", "", 1);
        ListView l = p._xlistprodutos.getObject();
        assertEquals(Arrays.asList("ALIMENTOS - GRÃOS | 0", "ARROZ TIPO 1 5KG / Cod: 1 - Unid: FD - Peso: 6 | 1",
                "FEIJÃO CARIOCA 1KG / Cod: 2 - Unid: FD - Peso: 10 | 2", "ALIMENTOS - MERCEARIA | 0",
                "AÇÚCAR CRISTAL 5KG / Cod: 3 - Unid: FD - Peso: 6 | 3", "ÓLEO DE SOJA 900ML / Cod: 4 - Unid: CX - Peso: 20 | 4",
                "LIMPEZA - DETERGENTES | 0", "DETERGENTE LÍQUIDO 500ML / Cod: 5 - Unid: CX - Peso: 24 | 5"), linhas(l));
        p._show();
        assertTrue(p._xvisivel);
        p._xeditprodutos.setText("sab");
        // "sab" still leaves 8 rows; "sabã" narrows the list to one group header and its single
        // product.
        assertEquals(8, l.getAdapter().getCount());
        p._xeditprodutos.setText("sabã");
        assertEquals(Arrays.asList("LIMPEZA - DETERGENTES | 0", "SABÃO EM PÓ 1KG / Cod: 6 - Unid: CX - Peso: 20 | 6"), linhas(l));
        // Clicking the header row (item 0) leaves the panel open; clicking the product row closes
        // it and calls pesq with code 6.
        l.performItemClick(null, 0, 0);
        assertTrue(p._xvisivel);
        l.performItemClick(null, 1, 1);
        assertFalse(p._xvisivel);
        assertEquals(Arrays.asList("pesq 6"), chamador.chamadas);
        xpesquisaproduto filial = new xpesquisaproduto();
        // Built with the starting text "ÓLEO" and "2", this panel lists only 2 rows from the
        // start.
        filial._initialize(m.activityBA, m._activity, chamador, "pesq", "ÓLEO", "2", 1);
        assertEquals(2, filial._xlistprodutos.getObject().getAdapter().getCount());
    }

    /**
     * Finds the Button child whose tag equals the given tag (an Integer for digits, a String for
     * command keys) and clicks it; it fails when no key matches.
     */
    private static void tecla(xteclado t, Object tag) {
        ViewGroup teclas = t._xpanelteclado.getObject();
        for (int i = 0; i < teclas.getChildCount(); i++) {
            View v = teclas.getChildAt(i);
            if (v instanceof Button && tag.equals(v.getTag())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no key " + tag);
    }

    @Test
    public void tecladoDigitaApagaERetorna() throws Exception {
        EditTextWrapper campo = new EditTextWrapper();
        campo.Initialize(m.activityBA, "");
        campo.setText("12");
        xteclado t = new xteclado();
        t._initialize(m.activityBA, m._activity, chamador, AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), campo.getObject()));
        assertFalse(t._xvisivel);
        // Each round starts again from the field's text "12": 3 gives 123, 0 gives 1230, BSP gives
        // 123 and 9 gives 1239. The ending key becomes the callback tag and closes the keypad.
        for (String fim : new String[] {"PESQUISAR", "CANCEL", "ABC"}) {
            t._show();
            assertTrue(t._xvisivel);
            tecla(t, 3);
            tecla(t, 0);
            tecla(t, "BSP");
            tecla(t, 9);
            tecla(t, fim);
            assertFalse(t._xvisivel);
        }
        assertEquals(Arrays.asList("PESQUISAR 1239", "CANCEL 1239", "ABC 1239"), chamador.chamadas);
        // The typed text reaches only the callback; the field keeps "12".
        assertEquals("12", campo.getText());
    }
}

/*
 * Exercises the utils helpers through the launcher's activity BA, which each helper here takes as
 * its first argument. The tests cover calendar dialogs, date conversions, text and number helpers,
 * the scrollable grid and a few Android helpers. Dialogs are answered with Host.answer, posted
 * ahead of the call that shows them. The grid test sets main's grid globals by hand before each
 * grid is built, because the helpers read and write them.
 */
package callevio.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.text.InputType;
import android.view.Gravity;
import android.widget.DatePicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import flm.b4a.scrollview2d.ScrollView2DWrapper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private BA ba;

    @Before
    public void abre() {
        ba = Host.start().activityBA;
    }

    @Test
    public void calendarioSimLimpaENao() throws Exception {
        // Month 4 is May; with a blank starting text, the chosen date comes back as dd/MM/yyyy.
        Host.answer(-1, d -> Host.find(d.getWindow().getDecorView(), DatePicker.class).updateDate(2024, 4, 10));
        assertEquals("10/05/2024", utils._calendario(ba, " ", ""));
        // Given a date, the picker opens on it: 2024, month index 4, day 20.
        Host.answer(-1, d -> {
            DatePicker p = Host.find(d.getWindow().getDecorView(), DatePicker.class);
            assertEquals(Arrays.asList(2024, 4, 20), Arrays.asList(p.getYear(), p.getMonth(), p.getDayOfMonth()));
        });
        assertEquals("20/05/2024", utils._calendario(ba, "20/05/2024", ""));
        // The negative button gives an empty text.
        Host.answer(-2, null);
        assertEquals("", utils._calendario(ba, "20/05/2024", ""));
        // Cancel gives back the input with its spaces trimmed.
        Host.answer(-3, null);
        assertEquals("20/05/2024", utils._calendario(ba, " 20/05/2024 ", ""));
        // A two-digit year, 24, opens the picker on 2024, and the answer is written with four
        // digits.
        Host.answer(-1, d -> assertEquals(2024, Host.find(d.getWindow().getDecorView(), DatePicker.class).getYear()));
        assertEquals("20/05/2024", utils._calendario(ba, "20/05/24", ""));
    }

    @Test
    public void conversoesDeDataRestauramOFormato() throws Exception {
        // Each conversion reads the text as dd/MM/yyyy and writes it in the given pattern; after
        // each one, the global format is checked to be back at dd/MM/yyyy.
        assertEquals("2024-05-10", utils._convertdate(ba, "10/05/2024", "yyyy-MM-dd"));
        assertEquals("dd/MM/yyyy", DateTime.getDateFormat());
        assertEquals("20240510", utils._converttime(ba, "10/05/2024", "yyyyMMdd"));
        assertEquals("dd/MM/yyyy", DateTime.getDateFormat());
        try {
            // Text that is not in dd/MM/yyyy throws ParseException, and the format is still
            // restored.
            utils._convertdate(ba, "2024-05-10", "yyyyMMdd");
            fail();
        } catch (java.text.ParseException e) {
            assertEquals("dd/MM/yyyy", DateTime.getDateFormat());
        }
        // Counts the days from the second date to the first: from 10/05 to 15/05 is 5.
        assertEquals(5, utils._datenod(ba, "15/05/2024", "10/05/2024"));
    }

    @Test
    public void textosENumeros() throws Exception {
        // Counts past the length give the whole text: left of abc by 9 is abc.
        assertEquals(Arrays.asList("ab", "abc", "cd", "abcd"), Arrays.asList(utils._left(ba, "abcd", 2), utils._left(ba, "abc", 9),
                utils._right(ba, "abcd", 2), utils._right(ba, "abcd", 9)));
        // The start is counted from 0: mid of abcd from 1 for 2 is bc.
        assertEquals(Arrays.asList("bc", "ab", ""), Arrays.asList(utils._mid(ba, "abcd", 1, 2), utils._mid(ba, "ab", 5, 2), utils._mid(ba, "abcd", 5, 2)));
        assertEquals(4, utils._len(ba, "abcd"));
        // Reads the leading number and ignores what follows; text without one gives 0.
        assertEquals(Arrays.asList(12.5, 0.0, 7.0), Arrays.asList(utils._val(ba, "12.5kg"), utils._val(ba, "kg"), utils._val(ba, "7")));
        assertEquals("sim", utils._se(ba, true, "sim", "não"));
        assertEquals("não", utils._se(ba, false, "sim", "não"));
        // The id is the number before the dash; text with no dash throws
        // StringIndexOutOfBoundsException.
        assertEquals(12, utils._getid(ba, "12 - ARROZ"));
        try {
            utils._getid(ba, "ARROZ");
            fail();
        } catch (StringIndexOutOfBoundsException e) {
            // no "-": the text has no id
        }
        // Each case is the old text, the edited text and the result, with 2 decimals. The digits
        // shift so that two always stay after the point. Deleting the 4 of 12.34 gives 12.3, shown
        // as 1.23; typing 4 after 1.23 gives 12.34; an unchanged 1.50 stays 1.50.
        String[][] casos = {{"12.34", "12.3", "1.23"}, {"1.23", "1.2", "0.12"}, {"1.23", "1.234", "12.34"}, {"0.00", "0.001", "0.01"},
                {"0.01", "0.012", "0.12"}, {"0.12", "0.123", "1.23"}, {"1.50", "1.50", "1.50"}};
        for (String[] c : casos)
            assertEquals(c[0] + " -> " + c[1], c[2], utils._formata_numero(ba, c[0], c[1], 2));
    }

    private static int cor(LabelWrapper l) {
        return ((ColorDrawable) l.getObject().getBackground()).getColor();
    }

    /**
     * Builds a main._rowcol that holds a clicked cell's row and column, for the select helpers.
     */
    private static main._rowcol celula(int row, int col) {
        main._rowcol rc = new main._rowcol();
        rc.Initialize();
        rc.Row = row;
        rc.Col = col;
        return rc;
    }

    @Test
    public void gradeCabecalhoLinhasESelecao() throws Exception {
        ScrollView2DWrapper sv = new ScrollView2DWrapper();
        sv.Initialize(ba, 300, 300, "");
        main._numberofcolumns = 2;
        // Every column starts centred, as C; the test then sets its own alignments and widths.
        utils._gridinitializecolumn(ba);
        assertEquals(Arrays.asList("C", "C"), Arrays.asList(main._columnalign[0], main._columnalign[1]));
        main._columnalign[0] = "L";
        main._columnalign[1] = "R";
        main._columnwidth_1[0] = 100;
        main._columnwidth_1[1] = 50;
        main._totalcolumnwidth[1] = 100;
        main._numberofrows = 0;
        main._selectedrow = -1;
        PanelWrapper cabecalho = new PanelWrapper();
        // The header panel shows the column titles in order.
        utils._gridsetheader(ba, new String[] {"A", "B"}, cabecalho, sv);
        assertEquals(Arrays.asList("A", "B"), Host.texts(cabecalho.getObject()));
        utils._gridaddrow(ba, new String[] {"x", "y"}, sv);
        utils._gridaddrow(ba, new String[] {null, "w"}, sv);
        // In the L column each text gets one leading space, so a null shows as a single space; the
        // R column shows its text as it is.
        assertEquals(Arrays.asList(" x", "y", " ", "w"), Host.texts(sv.getPanel().getObject()));
        assertEquals("w", utils._gridgetview(ba, 1, 1, sv).getText());
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, utils._gridgetview(ba, 1, 1, sv).getObject().getGravity());
        // Selecting any cell of row 1 colours the whole row grey, 0xFFCCCCCC.
        utils._gridselectrow(ba, celula(1, 0), sv);
        assertEquals(0xFFCCCCCC, cor(utils._gridgetview(ba, 1, 1, sv)));
        // Selecting row 0 greys it and sets row 1 back to white, so only one row is highlighted at
        // a time.
        utils._gridselectrow(ba, celula(0, 1), sv);
        assertEquals(Arrays.asList(0xFFCCCCCC, 0xFFFFFFFF), Arrays.asList(cor(utils._gridgetview(ba, 0, 0, sv)), cor(utils._gridgetview(ba, 1, 0, sv))));
        // A row past the end gives a view that is not in the grid, rather than an exception.
        assertTrue(utils._gridgetview(ba, 5, 0, sv).getObject().getParent() == null);
        ScrollView2DWrapper sv2 = new ScrollView2DWrapper();
        sv2.Initialize(ba, 300, 300, "");
        main._numberofrows = 0;
        main._selectedrow = -1;
        // The helpers ending in 2 also take an image file name and this List.
        List painel = new List();
        painel.Initialize();
        painel.Add("1");
        utils._gridaddrow2(ba, new String[] {"p", "q"}, "erase_32.png", painel, sv2);
        utils._gridaddrow2(ba, new String[] {"r", "s"}, "erase_32.png", painel, sv2);
        assertEquals("s", utils._gridgetview2(ba, 1, 1, painel, sv2).getText());
        utils._gridselectrow2(ba, celula(1, 1), painel, sv2);
        utils._gridselectrow2(ba, celula(0, 0), painel, sv2);
        // As with the first grid, the later selection wins: row 0 is grey and row 1 is white.
        assertEquals(Arrays.asList(0xFFCCCCCC, 0xFFFFFFFF), Arrays.asList(cor(utils._gridgetview2(ba, 0, 1, painel, sv2)),
                cor(utils._gridgetview2(ba, 1, 1, painel, sv2))));
    }

    @Test
    public void outrosAuxiliares() throws Exception {
        // The drawable has a distinct pressed state, while enabled alone shows the same drawable
        // as no state at all.
        android.graphics.drawable.StateListDrawable sd = utils._abcolor(ba, null).getObject();
        sd.setState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled});
        Drawable pressionado = sd.getCurrent();
        sd.setState(new int[] {android.R.attr.state_enabled});
        assertNotSame(pressionado, sd.getCurrent());
        sd.setState(new int[0]);
        Drawable normal = sd.getCurrent();
        sd.setState(new int[] {android.R.attr.state_enabled});
        assertSame(normal, sd.getCurrent());
        EditTextWrapper e = new EditTextWrapper();
        e.Initialize(ba, "");
        // Alignment codes E, D, C and Z, paired with input type codes N, D, C and X, are expected
        // to give the gravity and input type in esperado. Z falls back to centre and X to
        // TYPE_NULL.
        String[][] casos = {{"E", "N"}, {"D", "D"}, {"C", "C"}, {"Z", "X"}};
        int[][] esperado = {{Gravity.LEFT, InputType.TYPE_CLASS_NUMBER}, {Gravity.RIGHT, 12290}, {Gravity.CENTER_HORIZONTAL, InputType.TYPE_CLASS_TEXT},
                {Gravity.CENTER_HORIZONTAL, InputType.TYPE_NULL}};
        for (int i = 0; i < casos.length; i++) {
            // Cases 0 and 2 ask for an enabled field, and cases 1 and 3 for a disabled one.
            utils._inicializar(ba, e, "", 10, casos[i][0], casos[i][1], 0, 0, i % 2 == 0);
            assertEquals(casos[i][0], Arrays.asList(esperado[i][0], esperado[i][1], i % 2 == 0),
                    Arrays.asList(e.getObject().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK, e.getObject().getInputType(), e.getObject().isEnabled()));
        }
        long inicio = System.currentTimeMillis();
        // sleep1 returns no sooner than 60 ms after the call.
        utils._sleep1(ba, 60);
        assertTrue(System.currentTimeMillis() - inicio >= 60);
        // A strict policy that would kill the process on a breach, which disablestrictmode then
        // replaces with LAX.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyDeath().build());
        utils._disablestrictmode(ba);
        assertEquals(StrictMode.ThreadPolicy.LAX.toString(), StrictMode.getThreadPolicy().toString());
        // Reads the user type from the configuration row made at start, here 1; with no row left,
        // it throws IndexOutOfBoundsException.
        assertEquals(1, utils._gettipousuario(ba));
        main._vsql.ExecNonQuery("DELETE FROM CONFIGURACOES");
        try {
            utils._gettipousuario(ba);
            fail();
        } catch (IndexOutOfBoundsException ex) {
            // no configuration row
        }
    }
}

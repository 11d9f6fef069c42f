package callevio.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void launcherOpensWithDatabaseAndDateFormat() throws Exception {
        main m = Host.start();
        System.out.println(Host.texts(m.getWindow().getDecorView()));
        assertEquals("dd/MM/yyyy", anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat());
        assertEquals(1, utils._gettipousuario(null));
    }
}

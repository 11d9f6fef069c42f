package callevio.comercial;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Test data: the seller's load from the server stand-in, and orders typed on the device. */
final class Dados {
    private Dados() {
    }

    /** Runs the load of seller 1001 (stubs/server/data/1001.txt) into the app's database. */
    static void carga() throws Exception {
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/1001.txt")))
            main._vsql.ExecNonQuery(line);
    }

    /** A pending order typed on the device (onAndroid = 1) with one item. */
    static void pedidoLocal(int numero, int cliente, String status, String dataLocal, String prazo, String prazoItem) {
        executa("INSERT INTO pedido VALUES (?, ?, 1, 1, 1, 'R', ?, 450.5, 'Entregar cedo', 'OF1', 1, ?, 1, 1, '', ?, 'OE1', 'N', 'NPC9', '00', 1)",
                numero, cliente, dataLocal, status, prazo);
        executa("INSERT INTO pedido_item VALUES (?, 1, 2, 3, 2.5, 2.4, ?, 1)", numero, prazoItem);
    }

    /** Runs a statement with its values as parameters. */
    static void executa(String sql, Object... valores) {
        anywheresoftware.b4a.objects.collections.List args = new anywheresoftware.b4a.objects.collections.List();
        args.Initialize();
        for (Object v : valores)
            args.Add(v);
        main._vsql.ExecNonQuery2(sql, args);
    }

    /** The number that a COUNT query answers. */
    static int conta(String sql) {
        anywheresoftware.b4a.sql.SQL.CursorWrapper c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        c.setObject(main._vsql.ExecQuery(sql));
        c.setPosition(0);
        return c.GetInt2(0);
    }

    /** The rows of a grid as texts, header first; hidden columns are left out. */
    static List<List<String>> grade(table t) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < t._pnlcells.getNumberOfViews(); i++) {
            if (i % t._numberofcolumns == 0)
                rows.add(new ArrayList<>());
            android.widget.TextView v = (android.widget.TextView) t._pnlcells.GetView(i).getObject();
            if (v.getVisibility() == android.view.View.VISIBLE)
                rows.get(rows.size() - 1).add(v.getText().toString());
        }
        return rows;
    }
}

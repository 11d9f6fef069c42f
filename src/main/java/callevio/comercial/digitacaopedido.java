package callevio.comercial;

/** Module of the full app that this code names only as a field type; empty here. */
public class digitacaopedido {
}

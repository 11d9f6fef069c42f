package anywheresoftware.b4a.objects;

/** Stand-in for the B4A runtime's wrapper of any view. */
public class ConcreteViewWrapper extends ViewWrapper<android.view.View> {
}

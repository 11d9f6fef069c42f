package anywheresoftware.b4a;

/** Stand-in for the B4A runtime's class interface: a class instance and its BA. */
public interface B4AClass {
    BA getBA();

    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;

        public BA getBA() {
            return ba;
        }
    }
}

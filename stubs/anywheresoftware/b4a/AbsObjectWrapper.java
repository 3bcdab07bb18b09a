// Stand-in for the B4A runtime's object wrapper (not the maker's code): holds one Android object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    public void setObject(T object) {
        this.object = object;
    }

    /**
     * Gives null when nothing was set in this stub, unlike the B4A runtime, which throws that the
     * object should first be initialized.
     */
    public T getObject() {
        return object;
    }
}

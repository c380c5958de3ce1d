/*
 * Connects a Java class to functions in the Clojure namespace welrozo.config.core. The static
 * initializer loads that namespace. Then main and the equals, toString, hashCode and clone
 * overrides each call their matching private var's function when it is bound to a non-null value,
 * otherwise falling back to Object's behavior or, for main, throwing.
 */
package welrozo.config;

import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class core {
    /**
     * These vars are interned before the namespace loads, so they may be unbound, and each use
     * checks isBound first.
     */
    private static final Var mainVar = Var.internPrivate("welrozo.config.core", "-main");
    private static final Var equalsVar = Var.internPrivate("welrozo.config.core", "-equals");
    private static final Var toStringVar = Var.internPrivate("welrozo.config.core", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("welrozo.config.core", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("welrozo.config.core", "-clone");
    static {
        try {
            // If loading fails, the error is rethrown unchecked and class initialization fails.
            Util.loadWithClass("/welrozo/config/core", core.class);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean equals(Object obj) {
        Object f = equalsVar.isBound() ? equalsVar.get() : null;
        if(f != null)
            return (Boolean) ((clojure.lang.IFn) f).invoke(this, obj);
        return super.equals(obj);
    }

    @Override
    public String toString() {
        Object f = toStringVar.isBound() ? toStringVar.get() : null;
        if(f != null)
            return (String) ((clojure.lang.IFn) f).invoke(this);
        return super.toString();
    }

    @Override
    public int hashCode() {
        Object f = hashCodeVar.isBound() ? hashCodeVar.get() : null;
        if(f != null)
            return ((Number) ((clojure.lang.IFn) f).invoke(this)).intValue();
        return super.hashCode();
    }

    @Override
    public Object clone() {
        try {
            Object f = cloneVar.isBound() ? cloneVar.get() : null;
            if(f != null)
                return ((clojure.lang.IFn) f).invoke(this);
            return super.clone();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void main(String[] args) {
        Object f = mainVar.isBound() ? mainVar.get() : null;
        if(f != null)
            ((clojure.lang.IFn) f).applyTo(RT.seq(args));
        else
            throw new UnsupportedOperationException("welrozo.config.core/-main not defined");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged, and the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

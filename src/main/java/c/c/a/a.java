package c.c.a;

import c.c.a.n.l;

import java.util.Set;

public abstract class a extends c.c.a.o.a {
    public abstract Set<Class<?>> d();

    /**
     * Defaults to null. Subclasses must implement d() but may keep this.
     */
    public l.b e() {
        return null;
    }
}

package c.c.a;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Set;

public abstract class a extends com.bumptech.glide.module.AppGlideModule {
    public abstract Set<Class<?>> d();

    /**
     * Defaults to null. Subclasses must implement d() but may keep this.
     */
    public RequestManagerRetriever.RequestManagerFactory e() {
        return null;
    }
}

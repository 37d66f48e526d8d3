/*
 * Sorts shops so that those whose open flag is TRUE come before the rest; a null flag counts as
 * closed, just like FALSE.
 */
package app.home.ui;

import app.shop.model.Shop;

import java.util.Comparator;

/**
 * One comparator for HomeFragment's five lists (mode 0..4: restaurant, dessert, grocery, butcher,
 * gold). Every mode ranks open shops first; shops ranked equal keep their order.
 */
public final class ShopComparator<T extends Shop> implements Comparator<T> {

    public final int mode;

    public ShopComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(T a, T b) {
        // The arguments are swapped: for an open a and a closed b this is Boolean.compare(false,
        // true), which gives -1, so a sorts first.
        return Boolean.compare(Boolean.TRUE.equals(b.open), Boolean.TRUE.equals(a.open));
    }
}

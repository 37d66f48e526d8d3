/*
 * Opens the shop list for a tapped category by replacing the fragment in the main frame.
 */
package app.ui.category

import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.menu.ShopListFragment
import com.sybedex.oriano.R

class CategoryOpenListener(
    private val owner: ShopCategoryAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The transaction runs in a later message on the current thread's looper, after onClick
        // returns. owner.context must be a FragmentActivity, and the new fragment is tagged with
        // the category's title.
        Handler().post {
            val activity = owner.context as FragmentActivity
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val entry = owner.categories[position]
            val fragment = ShopListFragment.Companion(null).newInstance(entry.shops)
            transaction.replace(R.id.mainFrame, fragment, owner.categories[position].title)
            transaction.commit()
        }
    }

}

/*
 * Flattens a list of expandable groups into RecyclerView rows, where each group is a header row
 * followed by its child rows while it is expanded. An ExpandableListStateTracker, built from the
 * constructor's groups, maps each flat position to a group index, child index and row type.
 * getItemCount, getItemViewType and onBindViewHolder all read that mapping. toggleGroup flips a
 * group's expanded flag and then tells RecyclerView which range of rows appeared or went away. The
 * class casts itself to CategoryGroup for its context, shop and categories, so the concrete
 * subclass must be a CategoryGroup.
 */
package expandable.state

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.menu.item.Item
import app.shop.menu.CategoryGroup
import app.shop.menu.ItemClickListener
import app.shop.menu.ItemViewHolder
import app.shop.menu.SectionHeaderViewHolder
import com.sybedex.oriano.R
import expandable.adapter.ExpandCollapseListener
import expandable.adapter.ExpandableAdapter
import expandable.model.ExpandableGroup
import expandable.model.ExpandableListPosition
import expandable.model.ExpandableListStateTracker
import expandable.viewholder.ChildViewHolder
import expandable.viewholder.GroupViewHolder
import app.util.LocaleUtils

abstract class GroupedRecyclerAdapter<GVH : GroupViewHolder, out CVH : ChildViewHolder>(groups: List<out ExpandableGroup<*>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ExpandableAdapter, ExpandCollapseListener {

    var stateTracker: ExpandableListStateTracker

    /**
     * Built from the tracker and this adapter. toggleGroup reads the expanded flags, groups and
     * adapter through it.
     */
    var toggler: ExpandableAdapterState

    init {
        this.stateTracker = ExpandableListStateTracker(groups)
        this.toggler = ExpandableAdapterState(this.stateTracker, this)
    }

    /**
     * The row count is the sum of each group's visible count. For example, groups showing 3, 1 and
     * 4 rows give 8.
     */
    override fun getItemCount(): Int {
        var visibleCount = 0
        for (i in 0 until stateTracker.groups.size) {
            visibleCount += stateTracker.getVisibleCount(i)
        }

        return visibleCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Turns the flat row index into a group index, a child index and a row type.
        val unflattenedPos = stateTracker.getExpandableListPosition(position)
        val group = stateTracker.groups[unflattenedPos.groupPos]
        // view type 1 is a child item, view type 2 a group header
        when (unflattenedPos.type) {
            ExpandableListPosition.CHILD -> {
                // Any subclass that is not a CategoryGroup fails this cast with
                // ClassCastException.
                val categoryGroup = this as CategoryGroup
                val itemHolder = holder as ItemViewHolder

                // This grand total of all item prices is only printed and does not change the
                // binding. A null items list or price counts as nothing.
                var sum = 0

                for (category in categoryGroup.categories) {

                    val items = category.items ?: continue

                    for (menuItem in items) {
                        sum += menuItem.price?.amount ?: 0
                    }
                }

                println("Total Price: $sum")

                // The child at childPos within the group's own items.
                val item = group.items[unflattenedPos.childPos] as Item
                // Only items that are both available and enabled get bound. Otherwise the holder's
                // text, image and click listener stay cleared, so a recycled holder shows nothing of
                // the item it showed before.
                itemHolder.itemView.setOnClickListener(null)
                itemHolder.nameView.text = null
                itemHolder.descriptionView.text = null
                itemHolder.priceView.text = null
                com.bumptech.glide.Glide.with(categoryGroup.context).clear(itemHolder.imageView)
                // Both availability and enable must be non-null. If either is false, the row stays
                // blank and cannot be clicked.
                if (item.availability!!) {
                    if (item.enable!!) {
                        val context = categoryGroup.context
                        val shop = categoryGroup.shop
                        val categories = categoryGroup.categories
                        val tracker = categoryGroup.stateTracker
                        val groups = tracker.groups
                        // The category is taken at the group's index in the tracker's list, so
                        // categories must be in the same order as the groups.
                        val groupIndex = groups.indexOf(group)
                        val category = categories[groupIndex]
                        itemHolder.itemView.setOnClickListener(ItemClickListener(context, item, shop, category.categoryName!!))
                        val name: String?
                        val description: String?
                        if (LocaleUtils.isEnglish(context)) {
                            name = item.itemName!!.english
                            description = item.description?.englishText
                        } else {
                            name = item.itemName!!.arabic
                            description = item.description?.arabicText
                        }
                        itemHolder.nameView.text = name
                        itemHolder.descriptionView.text = description
                        // Shows the amount, a space and the currency string, so an amount of 1500
                        // reads "1500" followed by that string.
                        val price = StringBuilder()
                        price.append(item.price?.amount)
                        price.append(' ')
                        price.append(context.getString(R.string.syrian_pound))
                        itemHolder.priceView.text = price.toString()
                        // The same drawable is shown while the photo loads and if loading fails,
                        // and the image is center-cropped to the view.
                        val options = com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.ic_food_item).error(R.drawable.ic_food_item)
                        val imageLoadBuilder = com.bumptech.glide.Glide.with(context).load(item.photo)
                        imageLoadBuilder.apply(options)
                        imageLoadBuilder.into(itemHolder.imageView)
                    }
                }
            }
            ExpandableListPosition.GROUP -> {
                val headerHolder = holder as SectionHeaderViewHolder
                headerHolder.titleView.text = group.title
            }
        }


    }

    /**
     * Headers use the category card layout and receive this adapter as their listener. Children
     * use the item card layout. Any other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            ExpandableListPosition.GROUP -> {
                val categoryGroup = this as CategoryGroup
                val itemView = LayoutInflater.from(categoryGroup.context).inflate(R.layout.menu_category_card, parent, false)
                val holder = SectionHeaderViewHolder(itemView)
                holder.listener = this
                return holder
            }
            ExpandableListPosition.CHILD -> {
                val categoryGroup = this as CategoryGroup
                val itemView = LayoutInflater.from(categoryGroup.context).inflate(R.layout.menu_item_card, parent, false)
                return ItemViewHolder(itemView)
            }
            else -> {
                throw IllegalArgumentException("viewType is not valid")
            }
        }
    }

    /**
     * Returns the group's expanded state from before the toggle, so true means the group has just
     * collapsed. If the toggler has no adapter, only the flag changes and no notification is sent.
     */
    fun toggleGroup(flatPos: Int): Boolean {
        val state = this.toggler
        val listPos = state.expandableState.getExpandableListPosition(flatPos)
        val tracker = state.expandableState
        val expanded = tracker.expandedFlags
        val groupPos = listPos.groupPos
        val wasExpanded = expanded[groupPos]
        if (wasExpanded) {
            // The flag is cleared before the notification, so that RecyclerView, reading
            // getItemCount afterwards, already sees the smaller count.
            expanded[groupPos] = false
            val stateAdapter = state.adapter
            if (stateAdapter != null) {
                // flat position of the group header; its children start right after it
                var flatGroupPos = 0
                // Only groups before groupPos are summed, so this group's own flag change does not
                // shift its header position.
                for (i in 0 until groupPos) {
                    flatGroupPos += tracker.getVisibleCount(i)
                }
                val positionStart = flatGroupPos + 1
                val count = state.expandableState.groups[listPos.groupPos].getItemCount()
                val adapter = stateAdapter as GroupedRecyclerAdapter<*, *>
                // An empty group sends no notification.
                if (count > 0) {
                    adapter.notifyItemRangeRemoved(positionStart, count)
                }
            }
        } else {
            expanded[groupPos] = true
            val stateAdapter = state.adapter
            if (stateAdapter != null) {
                // flat position of the group header; its children start right after it
                var flatGroupPos = 0
                // Suppose group 0 shows 3 rows and group 1, now expanding, holds 4 items. The
                // header sits at flat position 3, and rows 4 to 7 are reported as inserted.
                for (i in 0 until groupPos) {
                    flatGroupPos += tracker.getVisibleCount(i)
                }
                val positionStart = flatGroupPos + 1
                val count = state.expandableState.groups[listPos.groupPos].getItemCount()
                val adapter = stateAdapter as GroupedRecyclerAdapter<*, *>
                if (count > 0) {
                    adapter.notifyItemRangeInserted(positionStart, count)
                }
            }
        }
        return wasExpanded
    }

    /**
     * The type returned here is matched against the GROUP and CHILD constants in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return stateTracker.getExpandableListPosition(position).type
    }
}

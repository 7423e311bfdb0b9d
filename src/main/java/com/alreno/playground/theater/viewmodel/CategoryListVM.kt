/*
 * Loads a paged list of theater entries for one category and binds each entry into a recycler row,
 * with an optional rank badge. loadData asks TheaterModel for the page held in the inherited pages
 * counter. It wraps each entry returned in a CategoryListItemVM added to obItems, and sets hasMore
 * from the size of that page. The adapter fills each row from its item: thumbnail, rank badge when
 * isRank is set, name and coloured labels. Tapping a row opens EpisodePlayListActivity. categoryId
 * must be set before loading, or no request is made.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import com.coorchice.library.SuperTextView
import com.brimeto.base.adapter.CommonBindingRecyclerAdapter
import com.brimeto.base.utils.ImageLoader
import com.brimeto.base.viewmodel.LoadMoreViewModel
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterCategoryListItemLayoutBinding
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.bean.TheaterListDataBean
import com.alreno.playground.theater.ui.EpisodePlayListActivity
import com.alreno.playground.theater.viewmodel.item.CategoryListItemVM
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.DensityUtils
import me.goldze.mvvmhabit.utils.Utils
import me.tatarka.bindingcollectionadapter2.ItemBinding

class CategoryListVM(application: Application) : LoadMoreViewModel(application) {
    /**
     * While this is null, loadData returns without a request.
     */
    var categoryId: String? = null
    /**
     * This flag is read when each row is bound, so changing it affects only rows bound afterwards.
     */
    var isRank = false

    val obItems: ObservableArrayList<CategoryListItemVM> = ObservableArrayList<CategoryListItemVM>()

    /**
     * Binds each item to the BR.extraField variable of the category list item layout.
     */
    val itemBinding: ItemBinding<CategoryListItemVM> =
        ItemBinding.of<CategoryListItemVM>(BR.extraField, R.layout.theater_category_list_item_layout)

    val adapter: CommonBindingRecyclerAdapter<CategoryListItemVM> =
        object : CommonBindingRecyclerAdapter<CategoryListItemVM>() {
            override fun onBindBinding(
                binding: ViewDataBinding,
                variableId: Int,
                layoutRes: Int,
                position: Int,
                item: CategoryListItemVM,
            ) {
                if (itemBinding == null) {
                    return
                }
                super.onBindBinding(binding, variableId, layoutRes, position, item)
                // This cast assumes every row uses the category list item layout, and it throws
                // ClassCastException otherwise.
                val mBinding = binding as TheaterCategoryListItemLayoutBinding
                ImageLoader.ImageBuilder.with()
                    .setPlaceHolder(R.mipmap.theater_placeholder).setUrl(item.theaterInfo?.thumb)
                    .setTargetView(mBinding.ivThumb)
                    .start()
                if (isRank) {
                    mBinding.stvRankTag.visibility = View.VISIBLE
                    // The rank is the 1-based position. For example, position 0 shows "1" and
                    // takes the first gradient, and position 3 shows "4" and falls to the else
                    // branch.
                    val rankIndex = position + 1
                    binding.stvRankTag.text = String.format("%d", rankIndex)
                    when (rankIndex) {
                        1 -> {
                            binding.stvRankTag.setShaderStartColor(Color.parseColor("#F9D159"))
                            binding.stvRankTag.setShaderEndColor(Color.parseColor("#F0A42D"))
                        }
                        2 -> {
                            binding.stvRankTag.setShaderStartColor(Color.parseColor("#FFC598"))
                            binding.stvRankTag.setShaderEndColor(Color.parseColor("#FF935F"))
                        }
                        3 -> {
                            binding.stvRankTag.setShaderStartColor(Color.parseColor("#E3C9BD"))
                            binding.stvRankTag.setShaderEndColor(Color.parseColor("#C29888"))
                        }
                        else -> {
                            binding.stvRankTag.setShaderStartColor(Color.parseColor("#DCE3E6"))
                            binding.stvRankTag.setShaderEndColor(Color.parseColor("#B7C2C8"))
                        }
                    }
                } else {
                    // Rows are recycled, so the badge must be hidden explicitly or a row bound
                    // earlier in rank mode would keep showing it.
                    mBinding.stvRankTag.visibility = View.GONE
                }
                mBinding.tvPlayName.text = item.theaterInfo?.name
                // Recycled rows still hold the labels from their previous item, so without this
                // call labels would pile up on each rebind.
                mBinding.layoutLabels.removeAllViews()
                // Each label becomes a text view with 10sp white text, 2dp corners, 4dp by 2dp
                // padding and a 7dp start margin. No label list adds nothing.
                item.theaterInfo?.label?.forEach { label ->
                    var superView = SuperTextView(Utils.getContext())
                    superView.text = label.name
                    superView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
                    superView.setTextColor(Color.WHITE)
                    superView.includeFontPadding = false
                    // Color.parseColor throws on a malformed color string, so such a label keeps
                    // the default fill.
                    runCatching { Color.parseColor(label.color) }.onSuccess { superView.setSolid(it) }
                    superView.setCorner(DensityUtils.dp2px(2F).toFloat())
                    superView.gravity = Gravity.CENTER_VERTICAL
                    val horizontalPadding = DensityUtils.dp2px(4F)
                    val verticalPadding = DensityUtils.dp2px(2F)
                    superView.setPadding(
                        horizontalPadding,
                        verticalPadding,
                        horizontalPadding,
                        verticalPadding
                    )
                    var param: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    param.setMarginStart(DensityUtils.dp2px(7F))
                    mBinding.layoutLabels.addView(superView, param)
                }
                // The current item is stored on the row itself. That lets the listener, set only
                // once per view, read the item bound most recently rather than the item it was
                // first created with.
                mBinding.root.setTag(R.id.item_value, item)
                if (!mBinding.root.hasOnClickListeners()) {
                    mBinding.root.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val vm: CategoryListItemVM =
                                (binding as TheaterCategoryListItemLayoutBinding).root.getTag(R.id.item_value) as CategoryListItemVM
                            // Passes the entry's vid, which may be null, along with -1.
                            EpisodePlayListActivity.launch(vm.theaterInfo?.vid, -1)
                        }
                    })
                }

            }
        }

    override fun loadData(isRefresh: Boolean) {
        if (categoryId == null) return
        // The page comes from the inherited pages counter. The request is tied to the view model's
        // lifecycle provider.
        TheaterModel.getCategoryVideoList(getLifecycleProvider(), categoryId!!, pages)
                .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<TheaterListDataBean>>(this) {
                    override fun isEmpty(body: BaseResponse<TheaterListDataBean>?): Boolean {
                        // Emptiness is judged from the list already held, not from the response
                        // body.
                        return obItems.isEmpty()
                    }

                    override fun onBusinessSuccess(body: BaseResponse<TheaterListDataBean>) {
                        // A refresh replaces the list, while a load-more keeps the existing rows
                        // and appends.
                        if (isRefresh) {
                            obItems.clear()
                        }
                        body.getResult()?.list?.forEach { listBean ->
                            obItems.add(CategoryListItemVM(this@CategoryListVM, listBean))
                        }
                        // More pages are assumed while a page returns at least one entry. A page
                        // of 10 gives true, and an empty or missing list gives false.
                        hasMore.value = (body.getResult()?.list?.size ?: 0) > 0
                    }
                })

    }
}

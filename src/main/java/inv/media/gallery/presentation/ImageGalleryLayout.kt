/*
 * Lays out up to ten images as a wrapping flexbox grid whose shape depends on how many images
 * there are, with a "+N" label over the tenth tile when there are more. setImages stores the list,
 * picks the flex direction and posts updateItems. onMeasure sets the container height from the
 * image count and records the width that updateItems divides among tiles. Item frames and image
 * views are created the first time a position is needed and are reused afterwards, both indexed by
 * tile position.
 */
package inv.media.gallery.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import androidx.core.content.ContextCompat
import ui.avatar2.FixedSizeDrawable
import app.imageloader.ImageLoaderHolder
import inv.coreui.view.Image
import listener.ImageClickListener
import coil.request.ImageRequest
import ru.melrano.investor.R
import ui.common.ThemeAttrs

@SuppressLint("WrongConstant")
class ImageGalleryLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet,
) : FlexboxLayout(context, attrs) {

	/**
	 * Used as the divider size and subtracted twice from every tile width.
	 */
	private val itemMargin: Int = context.resources.getDimensionPixelSize(R.dimen.ds_margin_xxxsmall)
	private val cornerRadius: Float = context.resources.getDimension(R.dimen.ds_corner_radius_l)
	private val baseImageHeight: Int =
		context.resources.getDimensionPixelSize(R.dimen.media_gallery_image_height_base)
	private val largeImageHeight: Int =
		context.resources.getDimensionPixelSize(R.dimen.media_gallery_image_height_large)

	/**
	 * Parallel lists: index i in both refers to the same tile, because updateItems appends to both
	 * in the same step.
	 */
	private val imageViews = ArrayList<ImageView>()
	private val itemFrames = ArrayList<View>()
	private var overflowView: TextView? = null
	/**
	 * Set in onMeasure and read by updateItems when it computes tile widths.
	 */
	private var measuredWidth: Int = 0

	internal var images: List<Image> = emptyList()

	/**
	 * Middle dividers of itemMargin by itemMargin set the gaps between tiles, and wrapping lets
	 * tiles flow onto further rows or columns.
	 */
	init {
		setShowDivider(SHOW_DIVIDER_MIDDLE)
		setDividerDrawable(FixedSizeDrawable(itemMargin, itemMargin))
		flexWrap = FlexWrap.WRAP
		alignContent = AlignContent.STRETCH
		alignItems = AlignItems.STRETCH
	}

	private fun getItemBackground(): ShapeDrawable {
		return ShapeDrawable().apply {
			// Eight radii give the same x and y rounding to all four corners.
			shape = RoundRectShape(Array(8) { cornerRadius }.toFloatArray(), null, null)
			paint.color = ContextCompat.getColor(context, R.color.ds_color_transparent)
		}
	}

	/**
	 * Semi-transparent black backing for the "+N" overflow label.
	 */
	private fun getLastItemBackground(): ShapeDrawable {
		return ShapeDrawable().apply {
			shape = RoundRectShape(Array(8) { cornerRadius }.toFloatArray(), null, null)
			paint.color = ContextCompat.getColor(context, R.color.ds_color_black_alpha32)
		}
	}

	private fun getStub() = ContextCompat.getDrawable(context, R.drawable.media_gallery_image_placeholder)

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val containerWidth = MeasureSpec.getSize(widthMeasureSpec)
		// Example with baseImageHeight 100 and itemMargin 4: three images give 2*100+4 = 204, and
		// more than nine give 200+4+50 = 254.
		val containerHeight = when (images.size) {
			1 -> largeImageHeight
			2 -> largeImageHeight
			3 -> baseImageHeight * 2 + itemMargin
			4 -> baseImageHeight * 2 + itemMargin
			5 -> largeImageHeight + itemMargin + baseImageHeight
			6 -> largeImageHeight + itemMargin + baseImageHeight
			7 -> baseImageHeight * 3 + itemMargin * 2
			8 -> baseImageHeight * 3 + itemMargin * 2
			9 -> baseImageHeight * 3 + itemMargin * 2
			0 -> 0
			else -> baseImageHeight * 2 + itemMargin + baseImageHeight / 2
		}
		measuredWidth = containerWidth
		setMeasuredDimension(containerWidth, containerHeight)
	}

	@SuppressLint("ClickableViewAccessibility")
	fun setImages(images: List<Image>) {
		// An empty list hides every frame and returns without posting, so updateItems does not
		// run.
		this.images = images
		if (images.isEmpty()) {
			itemFrames.forEach {
				it.visibility = View.GONE
			}
			return
		}
		// With three images the first tile is 2*base+margin tall, so in a column it fills the
		// first column alone and the other two wrap into a second column.
		flexDirection = if (this.images.size == 3) {
			FlexDirection.COLUMN
		} else {
			FlexDirection.ROW
		}

		// Deferred with post, so the item update runs later on the UI thread.
		post { updateItems(this) }
	}

	companion object {
		private const val GALLERY_ITEM_COUNT = 10

		/**
		 * Ids are generated once in the companion, so every gallery instance uses the same ids.
		 */
		val OVERFLOW_TEXT_ID = View.generateViewId()

		private val ITEM_FRAME_IDS = ArrayList<Int>(GALLERY_ITEM_COUNT).apply {
			repeat(GALLERY_ITEM_COUNT) { i ->
				add(i, View.generateViewId())
			}
		}
		private val IMAGE_VIEW_IDS = ArrayList<Int>(GALLERY_ITEM_COUNT).apply {
			repeat(GALLERY_ITEM_COUNT) { i ->
				add(i, View.generateViewId())
			}
		}

		// Creates missing item views lazily and sizes each item by the image count and its position.
		@JvmStatic
		fun updateItems(imageGalleryLayout: ImageGalleryLayout) = with(imageGalleryLayout) {
			// Visits all ten positions, showing those that have an image and hiding the rest.
			repeat(GALLERY_ITEM_COUNT) { i ->
				if (i < images.size) {
					val itemFrame = itemFrames.getOrNull(i)
						?:
						FrameLayout(context).apply {
							id = ITEM_FRAME_IDS.get(i)
							background = getItemBackground()
							clipToOutline = true
							visibility = View.GONE
							importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
							ImageView(context).apply {
								id = IMAGE_VIEW_IDS.get(i)
								foreground = ThemeAttrs.resolveDrawable(android.R.attr.selectableItemBackground, context)
								layoutParams = FlexboxLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
								setOnClickListener(ImageClickListener(this, imageGalleryLayout, i))
								importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
								imageViews.add(i, this)
								addView(this)
							}
							itemFrames.add(i, this)
							// Only the tenth frame gets the overflow label, and it is added after
							// the image view so it draws on top.
							if (i == GALLERY_ITEM_COUNT - 1) {
								val overflowTextView = TextView(context)
								overflowTextView.id = OVERFLOW_TEXT_ID
								overflowTextView.gravity = Gravity.CENTER
								overflowTextView.setTextAppearance(R.style.TextAppearance_DS_Body1)
								overflowTextView.setTextColor(
									ContextCompat.getColor(overflowTextView.context, R.color.ds_text_color_constant)
								)
								overflowTextView.background = getLastItemBackground()
								overflowTextView.clipToOutline = true
								overflowTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
								overflowView = overflowTextView
								this@apply.addView(overflowTextView)
							}
							// Inserting at index i keeps the child order the same as the tile
							// order.
							imageGalleryLayout.addView(this, i)
						}

					itemFrame.apply {
						visibility = View.VISIBLE
						val updateParams = (layoutParams as FlexboxLayout.LayoutParams).apply {
							// Example with five images: tiles 0 and 1 get largeImageHeight and
							// tiles 2 to 4 get baseImageHeight.
							height = when {
								images.size == 1 -> largeImageHeight
								images.size == 2 -> largeImageHeight
								images.size == 3 && i == 0 -> baseImageHeight * 2 + itemMargin
								images.size == 3 -> baseImageHeight
								images.size == 4 -> baseImageHeight
								images.size == 5 && i > -1 && i < 2 -> largeImageHeight
								images.size == 5 -> baseImageHeight
								images.size == 6 && i > -1 && i < 2 -> largeImageHeight
								images.size == 6 -> baseImageHeight
								images.size == 7 -> baseImageHeight
								images.size == 8 -> baseImageHeight
								images.size == 9 -> baseImageHeight
								i > -1 && i < 2 -> baseImageHeight * 2
								else -> baseImageHeight / 2
							}
							// Example with measuredWidth 900 and itemMargin 4: with five images,
							// tiles 0 and 1 get 450-8 = 442 and tiles 2 to 4 get 300-8 = 292. With
							// more than nine images, tiles 2 to 9 get 112-8 = 104.
							width = when {
								images.size == 1 -> imageGalleryLayout.measuredWidth
								images.size == 2 -> imageGalleryLayout.measuredWidth / 2
								images.size == 3 -> imageGalleryLayout.measuredWidth / 2
								images.size == 4 -> imageGalleryLayout.measuredWidth / 2
								images.size == 5 && i > -1 && i < 2 -> imageGalleryLayout.measuredWidth / 2
								images.size == 5 -> imageGalleryLayout.measuredWidth / 3
								images.size == 6 && i > -1 && i < 2 -> imageGalleryLayout.measuredWidth / 2
								images.size == 6 -> imageGalleryLayout.measuredWidth / 4
								images.size == 7 && i > -1 && i < 4 -> imageGalleryLayout.measuredWidth / 2
								images.size == 7 -> imageGalleryLayout.measuredWidth / 3
								images.size == 8 && i > 2 && i < 5 -> imageGalleryLayout.measuredWidth / 2
								images.size == 8 -> imageGalleryLayout.measuredWidth / 3
								images.size == 9 -> imageGalleryLayout.measuredWidth / 3
								i > -1 && i < 2 -> imageGalleryLayout.measuredWidth / 2
								else -> imageGalleryLayout.measuredWidth / 8
							} - itemMargin * 2
							// Three images use fixed widths in their column layout, so tiles don't
							// grow; in every other case tiles stretch to fill their row.
							flexGrow = if (images.size == 3) {
								0f
							} else {
								1f
							}
						}
						layoutParams = updateParams
					}

					imageViews.get(i).apply imageView@{
						scaleType = ImageView.ScaleType.CENTER_CROP
						// URL images go through the shared image loader, with the placeholder stub
						// also used on error; other image kinds load themselves into the view.
						when (val image = images.get(i)) {
							is Image.ImageUrl -> {
								val url = image.url
								ImageLoaderHolder.getImageLoader(context).enqueue(ImageRequest.Builder(context).apply {
									data(url)
									target(this@imageView)
									error(getStub())
									placeholder(getStub())
								}.build())
							}

							else -> image.loadInto(this)
						}
					}
				}
				else {
					// Frames past the image count stay attached but hidden, ready for reuse.
					itemFrames.getOrNull(i)?.visibility = View.GONE
				}
			}

			// Example with fourteen images: the tenth tile still shows images[9], and the label
			// over it reads "+4".
			if (images.size > GALLERY_ITEM_COUNT) {
				overflowView?.visibility = View.VISIBLE
				overflowView?.text = "+" + (images.size - GALLERY_ITEM_COUNT)
			} else {
				overflowView?.visibility = View.GONE
			}
		}
	}
}

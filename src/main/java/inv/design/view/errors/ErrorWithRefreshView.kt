/*
 * Builds a vertical, centred error block from error_with_refresh_btn_view, with a title, a
 * description, an image and a refresh button. It then applies the ErrorWithRefreshView styled
 * attributes on top of fallback strings and visibilities. The class is open and its binding is
 * public, so subclasses and callers can reach every child view directly. They can also go through
 * the title, description, image-visibility and refresh-listener members.
 */
package inv.design.view.errors

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bindings.ErrorWithRefreshBtnViewBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import androidx.activity.t_2

open class ErrorWithRefreshView constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    /**
     * The binding is public and assigned once in init. refreshButton and the text properties are
     * views onto it, not separate state.
     */
    val binding: ErrorWithRefreshBtnViewBinding

    val refreshButton: Button
        get() = binding.refreshButton

    var errorTitle: CharSequence?
        get() = binding.titleView.text
        set(value) {
            binding.titleView.text = value
        }

    var errorDescription: CharSequence?
        get() = binding.descriptionView.text
        set(value) {
            binding.descriptionView.text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.error_with_refresh_btn_view, this)
        // All four children are checked before the binding is built. A missing ID throws with that
        // resource's name, and the constructor fails.
        val descText = ViewBindings.findChildViewById(this, R.id.desc) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.desc))
        val image = ViewBindings.findChildViewById(this, R.id.image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.image))
        val refresh = ViewBindings.findChildViewById(this, R.id.refresh) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.refresh))
        val titleText = ViewBindings.findChildViewById(this, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        binding = ErrorWithRefreshBtnViewBinding(this, refresh, image, descText, titleText)

        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.ds_padding_xxmedium_large)
        setPadding(padding, padding, padding, padding)

        // Styled attribute indices: 1 = title, 0 = description, 3 = image visible,
        // 4 = button visible, 2 = alternative text appearance
        val arr = context.obtainStyledAttributes(attrs, R.styleable.ErrorWithRefreshView, 0, 0)
        // If the title or description attribute is absent or is not a resource reference,
        // getResourceId falls back to data_not_loaded or try_to_refresh_desc.
        binding.titleView.setText(
            arr.getResourceId(
                1,
                R.string.data_not_loaded
            )
        )
        binding.descriptionView.setText(
            arr.getResourceId(
                0,
                R.string.try_to_refresh_desc
            )
        )
        // The image and the button are each shown unless their flag is explicitly false. In that
        // case they become GONE and free their space in the vertical stack.
        binding.imageView
            .setVisibility(
                if (arr.getBoolean(
                        3,
                        true
                    )
                ) VISIBLE else GONE
            )

        binding.refreshButton
            .setVisibility(
                if (arr.getBoolean(
                        4,
                        true
                    )
                ) VISIBLE else GONE
            )
        // The alternative-appearance flag defaults to false. Only when it is true do both text
        // views switch to the Title1 and Body1 secondary styles. This runs after the text is set,
        // so only styling changes.
        if (arr.getBoolean(
                2,
                false
            )
        ) {
            binding.titleView
                .setTextAppearance(R.style.TextAppearance_DS_Title1)
            binding.descriptionView
                .setTextAppearance(R.style.TextAppearance_DS_Body1_Const_Secondary)
        }
        // The array is returned to the pool only after its last read.
        arr.recycle()
    }

    /**
     * This toggles only the image. The refresh button's visibility can be changed through the
     * public refreshButton or the binding.
     */
    fun setImageVisible(visible: Boolean) {
        binding.imageView.setVisibility(if (visible) VISIBLE else GONE)
    }

    /**
     * Passing null removes any listener that was set before.
     */
    fun setOnRefreshClickListener(listener: OnClickListener?) {
        binding.refreshButton.setOnClickListener(listener)
    }
}

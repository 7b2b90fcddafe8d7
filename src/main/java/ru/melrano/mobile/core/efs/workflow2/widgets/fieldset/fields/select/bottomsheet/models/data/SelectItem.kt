/*
 * Models the rows of a selection list as a sealed, Serializable hierarchy. Clickable rows carry an
 * eventName. Selectable rows carry a mutable selected flag and an optional value. ListSelectable
 * wraps a list of multi-select rows. Because every level is sealed, a when over SelectItem can be
 * exhaustive without an else branch.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import java.io.Serializable

sealed class SelectItem : Serializable {
    abstract val title: CharSequence

    sealed class Clickable : SelectItem() {
        abstract val eventName: String

        data class Cell(
            override val title: String,
            @JvmField
            val description: String,
            @JvmField
            val caption: String,
            @JvmField
            @DrawableRes val iconRes: Int,
            @JvmField
            @AttrRes val iconTintAttr: Int,
            val style: String,
            override val eventName: String
        ) : Clickable()

        data class Button(
            override val title: String,
            val style: String,
            override val eventName: String
        ) : Clickable()
    }

    sealed class Selectable : SelectItem() {
        /**
         * selected is a constructor property of each data class, so toggling it changes equals and
         * hashCode. An item used as a hash key can no longer be found after toggling it.
         */
        abstract var selected: Boolean
        abstract val value: CharSequence?

        data class TextField(
            override val title: String,
            val description: String,
            @DrawableRes val iconRes: Int,
            @AttrRes val iconTintAttr: Int,
            val dividerStyle: Int?,
            override val value: String?,
            override var selected: Boolean
        ) : Selectable()

        /**
         * The three Selectable classes have identical fields and differ only by type. Equal field
         * values in different classes still compare as unequal.
         */
        data class MultiSelectTextField(
            override val title: String,
            val description: String,
            @DrawableRes val iconRes: Int,
            @AttrRes val iconTintAttr: Int,
            val dividerStyle: Int?,
            override val value: String?,
            override var selected: Boolean
        ) : Selectable()

        data class CheckableTextField(
            override val title: String,
            val description: String,
            @DrawableRes val iconRes: Int,
            @AttrRes val iconTintAttr: Int,
            val dividerStyle: Int?,
            override val value: String?,
            override var selected: Boolean
        ) : Selectable()
    }

    sealed class ListSelectable : SelectItem() {
        /**
         * title is declared in the body, so the generated equals, hashCode and toString ignore it.
         * The override below adds it back to toString only.
         */
        data class ListTextField(
            val listItem: ArrayList<Selectable.MultiSelectTextField>
        ) : ListSelectable() {
            override val title: CharSequence = ""

            override fun toString(): String = "ListTextField(title=$title, listItem=$listItem)"
        }
    }
}

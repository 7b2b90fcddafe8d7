/*
 * Combines ContextProvider with Parcelable, so a provider can travel in a Parcel and be resolved
 * later.
 */
package ru.pellalor.nova.core.utils

import android.os.Parcelable
import ui.common.ContextProvider

interface ResourceProviderParcelable<T> : ContextProvider<T>, Parcelable

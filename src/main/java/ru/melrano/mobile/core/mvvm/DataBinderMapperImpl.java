package ru.melrano.mobile.core.mvvm;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/**
 * Declares no overrides, so every lookup falls to DataBinderMapper's own behaviour.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

	static {
		new SparseIntArray(0);
	}

}

package data.source;

import invest.entity.WelveLioListEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ItemSource {
    List<Integer> listIds();

    Object fetchItems(Continuation<? super List<WelveLioListEntity>> continuation);
}

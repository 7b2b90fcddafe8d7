package app.repository;

import java.util.List;

import inv.util.result.InvestorResult;

import kotlinx.coroutines.flow.Flow;

public interface ResultRepository<T, I> {
    void setCurrent(I current);

    I getCurrent();

    Flow<InvestorResult<List<T>>> observeList();
}

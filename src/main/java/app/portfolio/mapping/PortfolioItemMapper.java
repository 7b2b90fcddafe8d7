/*
 * Builds an agreement portfolio item from a socket content DTO, mapping money values, profits and
 * errors through their own mappers. The agreement number is required, and the title can be
 * overridden. Missing value and profit lists become empty lists, but missing errors stay null in
 * the result.
 */
package app.portfolio.mapping;

import inv.feature.portfolio.core.api.data.model.MoneyDto;
import inv.feature.portfolio.core.api.data.model.PortfolioProfitDto;
import inv.feature.portfolio.main.composite.impl.data.model.socket.PortfolioErrorDto;
import inv.feature.portfolio.main.composite.impl.data.model.socket.PortfolioItemContentDataDto;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.portfolio6.MoneyMapper;
import app.portfolio6.PortfolioProfitMapper;
import portfolio2.PortfolioItemContent;

public final class PortfolioItemMapper {

    public final MoneyMapper moneyMapper;
    public final PortfolioProfitMapper profitMapper;
    public final PortfolioErrorMapper portfolioErrorMapper;

    public PortfolioItemMapper(MoneyMapper moneyMapper, PortfolioProfitMapper portfolioProfitMapper, PortfolioErrorMapper portfolioErrorMapper) {
        this.moneyMapper = moneyMapper;
        this.profitMapper = portfolioProfitMapper;
        this.portfolioErrorMapper = portfolioErrorMapper;
    }

    public final PortfolioItemContent.AgreementPortfolioItemContent mapItem(PortfolioItemContentDataDto itemDto, String title) {
        List arrayList;
        // A non-null title argument wins over the DTO title.
        String title2 = title == null ? itemDto.getTitle() : title;
        String agreementNumber = itemDto.getAgreementNumber();
        // Without an agreement number the item cannot be built, so mapping stops with
        // IllegalArgumentException.
        if (agreementNumber == null) {
            throw new IllegalArgumentException("Для этого типа наличие даннного поля обязательно!".toString());
        }
        Iterable iterable = itemDto.getValues();
        List arrayList2 = null;
        if (iterable != null) {
            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object obj : iterable) {
                MoneyDto moneyDto = (MoneyDto) obj;
                // getClass only fails fast with NullPointerException if the mapper field is null;
                // the conversion itself is the static MoneyMapper.toMoney.
                moneyMapper.getClass();
                arrayList3.add(MoneyMapper.toMoney(moneyDto));
            }
            arrayList = arrayList3;
        } else {
            arrayList = null;
        }
        // A null values list becomes an empty list, so the item never gets null values.
        if (arrayList == null) {
            arrayList = CollectionsKt.emptyList();
        }
        Iterable iterable2 = itemDto.getProfits();
        if (iterable2 != null) {
            ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            for (Object obj2 : iterable2) {
                PortfolioProfitDto portfolioProfitDto = (PortfolioProfitDto) obj2;
                arrayList4.add(this.profitMapper.toPortfolioProfit(portfolioProfitDto));
            }
            arrayList2 = arrayList4;
        }
        if (arrayList2 == null) {
            arrayList2 = CollectionsKt.emptyList();
        }
        // Unlike values and profits, a null errors list is passed on as null, so consumers must
        // tell absent errors apart from an empty list.
        Iterable iterable3 = itemDto.getErrors();
        ArrayList arrayList5 = null;
        if (iterable3 != null) {
            arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
            for (Object obj3 : iterable3) {
                PortfolioErrorDto portfolioErrorDto = (PortfolioErrorDto) obj3;
                // As with money, the error mapper field is only null-checked; each error maps
                // through the static toErrorModel.
                this.portfolioErrorMapper.getClass();
                arrayList5.add(PortfolioErrorMapper.toErrorModel(portfolioErrorDto));
            }
        }
        // Argument order: title, values, profits, errors, agreement number.
        return new PortfolioItemContent.AgreementPortfolioItemContent(title2, arrayList, arrayList2, arrayList5, agreementNumber);
    }
}

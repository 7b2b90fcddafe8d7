/*
 * Keeps accounts, agreements and portfolio positions in a shared key-value store under three fixed
 * keys, so each getter returns whatever the matching setter last put there. Nothing is cached in
 * this class; every call goes straight to the store. Getters cast the stored value back to its
 * type.
 */
package app.portfolio2;

import inv.network.entity.account.Account;
import inv.network.entity.agreement.Agreement;
import inv.network.entity.portfolio.PortfolioPositionData;

import apiclient.ApiClientConfig;

import user.agreements.UserDataStore;

import java.util.List;

public final class AccountsStorage implements UserDataStore {

    public final String accountsKey = "AccountsStorage_accounts_data_key";
    public final String agreementKey = "AccountsStorage_agreement_data_key";
    public final String positionsKey = "AccountsStorage_positions_key";
    public final ApiClientConfig<String, Object> storage;

    public AccountsStorage(ApiClientConfig<String, Object> storage) {
        this.storage = storage;
    }

    @Override
    public List<Agreement> getAgreements() {
        // The list cast cannot check element types at runtime, so a wrongly typed list under this
        // key fails only later, when its elements are read.
        return (List<Agreement>) storage.get(agreementKey);
    }

    @Override
    public List<Account> getAccounts() {
        return (List<Account>) storage.get(accountsKey);
    }

    @Override
    public void setPositions(PortfolioPositionData positions) {
        storage.put(positionsKey, positions);
    }

    @Override
    public void setAccounts(List<Account> accounts) {
        storage.put(accountsKey, accounts);
    }

    @Override
    public void setAgreements(List<Agreement> agreements) {
        storage.put(agreementKey, agreements);
    }

    @Override
    public PortfolioPositionData getPositions() {
        // A value of another type under this key makes this cast throw ClassCastException.
        return (PortfolioPositionData) storage.get(positionsKey);
    }

}

package ibo.details.mapping;

import app.portfolio.slices.GlobalAssets;

import java.util.ArrayList;

public interface AccountsBuilder {
    /**
     * Builds the account choices from portfolio assets for a purchase in the given currency code.
     */
    ArrayList buildAccounts(GlobalAssets globalAssets, String str);
}

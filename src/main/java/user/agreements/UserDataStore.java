/*
 * Combines UserPortfolioSource's read access with UserDataSetter's setters in one type.
 */
package user.agreements;

public interface UserDataStore extends UserPortfolioSource, UserDataSetter {
}

package ipo.mapper;

/**
 * The IPO market list mapper that the list network facade is built with; the facade maps the
 * market list itself, so this one holds no state and no caller reads from it yet.
 */
public final class IpoMarketMapper {
}

/*
 * An empty final class that declares no fields or methods.
 */
package data.assetmapper;

public final class AssetMapperRegistry {
}

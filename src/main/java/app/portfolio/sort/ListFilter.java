/*
 * A filter decides from a whole list of assets whether it passes.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;

import java.util.List;

/**
 * элемент-цепочка фильтров
 */
public interface ListFilter {
    boolean accepts(List<CommonAsset> list);

    /**
     * Returns false for any list, including an empty one.
     */
    final class RejectAllFilter implements ListFilter{
        @Override
        public boolean accepts(List<CommonAsset> list) {
            return false;
        }
    }

}

/*
 * Ranks model blocks only by whether their metadata type equals the summary type string. It is the
 * comparator that CompanyProfileConverter.parseBlocks sorts its blocks with.
 */
package app.research.convert;

import inv.feature.infoservice.research.api.domain.model.CompanyProfileModel;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Orders blocks of the summary type before all other blocks.
 */
public final class SummaryFirstComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        CompanyProfileModel.Chapters.Chapter.Block block1 = (CompanyProfileModel.Chapters.Chapter.Block) o1;
        CompanyProfileModel.Chapters.Chapter.Block block2 = (CompanyProfileModel.Chapters.Chapter.Block) o2;
        CompanyProfileModel.Chapters.Chapter.Block.BlockMetadata metadata;
        String type;
        boolean firstIsSummary = false;
        // A null block, null metadata or null type counts as not a summary.
        boolean secondIsSummary = (block2 == null || (metadata = block2.metadata) == null || (type = metadata.type) == null) ? false : Intrinsics.areEqual(type, "company_profile_equity.overview.summary");
        CompanyProfileModel.Chapters.Chapter.Block.BlockMetadata metadata2;
        String type2;
        if (block1 != null) {
            metadata2 = block1.metadata;
            if (metadata2 != null && (type2 = metadata2.type) != null) {
                firstIsSummary = Intrinsics.areEqual(type2, "company_profile_equity.overview.summary");
            }
        }
        // The arguments are swapped: a summary first block against a non-summary second block
        // gives Boolean.compare(false, true) = -1, so the summary sorts earlier. Two blocks of the
        // same kind give 0, so a stable sort keeps their order.
        return Boolean.compare(secondIsSummary, firstIsSummary);
    }
}

/*
 * Turns a full company-profile query result into a CompanyProfileModel by walking chapters, then
 * their blocks, then their views. Each level drops null or failed entries and logs them.
 * parseViews throws when no view has text, parseBlocks catches that and skips the block, and
 * toCompanyProfile catches a failing parseBlocks and skips the chapter. Only when no chapter
 * survives does the caller get an InvestorResultException with CodeState.INVALID_RESULT. Within
 * each chapter, blocks come back sorted by SummaryFirstComparator.
 */
package app.research.convert;

import converter.Converter;
import inv.feature.infoservice.research.api.domain.model.CompanyProfileModel;
import inv.util.result.CodeState;
import inv.util.result.InvestorResultException;
import logging.Logger2;
import publication.FormattedString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CompanyProfileConverter extends Converter {
    /**
     * Builds the metadata first, from the source string and the analysts, and then the chapters;
     * it returns a profile only if at least one chapter parses, and otherwise it logs and throws.
     */
    public static CompanyProfileModel toCompanyProfile(inv.feature.infoservice.research.impl.data.CompanyProfileQuery.CompanyProfile1 companyProfileDetails) throws InvestorResultException {
        Object result;
        inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Metadata metadata = companyProfileDetails.metadata;
        String source = metadata.source;
        CompanyProfileModel.Source source2 = CompanyProfileModel.Source.Companion.fromValue(source);
        List analysts = metadata.analysts;
        // Stays null when the query has no analyst list, so the model then gets null rather than
        // an empty list; an empty input list still gives an empty list.
        ArrayList arrayList = null;
        if (analysts != null) {
            ArrayList arrayList2 = new ArrayList();
            Iterator it = analysts.iterator();
            while (it.hasNext()) {
                inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Analyst analyst = (inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Analyst)it.next();
                // Null analyst entries are skipped, so three entries with one null give two
                // analysts.
                CompanyProfileModel.Analyst analyst2 = analyst != null ? new CompanyProfileModel.Analyst(analyst.id, analyst.primary, analyst.name) : null;
                if (analyst2 != null) {
                    arrayList2.add(analyst2);
                }
            }
            arrayList = arrayList2;
        }
        CompanyProfileModel.Metadata metadata2 = new CompanyProfileModel.Metadata(source2, arrayList);
        List<inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Chapter> chapters = companyProfileDetails.content.chapters;
        ArrayList arrayList3 = new ArrayList();
        for (inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Chapter chapter:chapters){
            if (chapter == null) {
                LogUtil.log("CompanyProfileConverter[CHAPTER]: chapter is absent!");
                chapter = null;
            }
            CompanyProfileModel.Chapters.Chapter parsedChapter = null;
            if (chapter != null) {
                Object chapterResult;
                // Any Throwable from parseBlocks, such as its empty-block-list exception or a null
                // dereference inside it, is wrapped as a Result failure instead of escaping, so
                // one bad chapter does not abort the whole profile.
                try {
                    chapterResult = new CompanyProfileModel.Chapters.Chapter(parseBlocks(chapter.blocks));
                } catch (Throwable e) {
                    chapterResult = ResultKt.createFailure(e);
                }
                result = chapterResult;
                // The failure is only logged at debug level; its exception is never rethrown.
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    Logger2.root.debug("CompanyProfileConverter[CHAPTER]: empty block list!", new Object[0]);
                }
                // A failure becomes null, so the chapter is left out of the list below.
                if (result instanceof Result.Failure) {
                    result = null;
                }
                parsedChapter = (CompanyProfileModel.Chapters.Chapter) result;
            }
            if (parsedChapter != null) {
                arrayList3.add(parsedChapter);
            }
        }
        // An empty chapter list counts as no chapters at all: two chapters whose blocks all fail
        // leave this list empty and lead to the throw below.
        List listOrNull = !arrayList3.isEmpty() ? arrayList3 : null;
        if (listOrNull != null) {
            return new CompanyProfileModel(metadata2, new CompanyProfileModel.Chapters(listOrNull));
        }
        InvestorResultException investorResultException = new InvestorResultException(CodeState.INVALID_RESULT, "CompanyProfileConverter[ERROR]: Fail to parse CompanyProfile - no valuable chapters!", null);
        Logger2.root.debug(investorResultException.getResultMessage(), new Object[0]);
        throw investorResultException;
    }

    /**
     * Maps query blocks to model blocks, each with its id, type, optional title and parsed views,
     * and returns them sorted with summary blocks first; it throws when no block survives.
     */
    public static List parseBlocks(List list) throws InvestorResultException {
        Object result;
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Block block = (inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Block)it.next();
                Object parsedBlock = null;
                if (block == null) {
                    LogUtil.log("CompanyProfileConverter[BLOCK]: block is absent!");
                    block = null;
                }
                if (block != null) {
                    try {
                        inv.feature.infoservice.research.impl.data.CompanyProfileQuery.BlockMetadata blockMetadata = block.blockMetadata;
                        String type = blockMetadata.type;
                        // Stays null for summary blocks and for blocks that have no title object.
                        String content = null;
                        // Blocks of the summary type get no title.
                        if (type != null ? !Intrinsics.areEqual(type, "company_profile_equity.overview.summary") : true) {
                            inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Title title = blockMetadata.title;
                            if (title!= null)
                                content = title.content;
                        }
                        // parseViews runs inside the try, so a block whose views are all empty or
                        // blank is dropped here rather than failing the chapter; a null
                        // blockMetadata also ends up in the catch.
                        parsedBlock = new CompanyProfileModel.Chapters.Chapter.Block(new CompanyProfileModel.Chapters.Chapter.Block.BlockMetadata(blockMetadata.id, blockMetadata.type, content), parseViews(block.views));
                    } catch (Throwable th) {
                        parsedBlock = ResultKt.createFailure(th);
                    }
                    result = parsedBlock;
                    // As with chapters, the failure is logged and then discarded.
                    Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                    if (error != null) {
                        Logger2.root.debug("CompanyProfileConverter[BLOCK]: empty view list!", new Object[0]);
                    }
                    if (result instanceof Result.Failure) {
                        result = null;
                    }
                    parsedBlock = (CompanyProfileModel.Chapters.Chapter.Block) result;
                }
                if (parsedBlock != null) {
                    arrayList.add(parsedBlock);
                }
            } else {
                // If every block was null or failed, the list is empty and the chapter fails; for
                // example, blocks [null, a block with only blank views] give an empty list.
                List blocks = !(arrayList.isEmpty()) ? arrayList : null;
                // Sorting returns a new list with summary-type blocks first and all other blocks
                // after them in their original order.
                if (blocks == null || (blocks = CollectionsKt.sortedWith(blocks, new SummaryFirstComparator()))==null) {
                    throw new InvestorResultException(CodeState.INVALID_RESULT, "CompanyProfileConverter: Fail to parse CompanyProfile.CHAPTER - empty block list!", null);
                }
                return blocks;
            }
        }
    }

    /**
     * Keeps only views whose content is non-null and not blank, pairing each with its content
     * format in a FormattedString; it throws when none is left, so parseBlocks can drop the whole
     * block.
     */
    public static ArrayList parseViews(List list) throws InvestorResultException {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (true) {
            CompanyProfileModel.Chapters.Chapter.Block.View view = null;
            if (it.hasNext()) {
                inv.feature.infoservice.research.impl.data.CompanyProfileQuery.View view2 = (inv.feature.infoservice.research.impl.data.CompanyProfileQuery.View)it.next();
                if (view2 == null) {
                    LogUtil.log("CompanyProfileConverter[VIEW]: view is absent!");
                    view2 = null;
                }
                if (view2 != null) {
                    inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Content1 content = view2.content;
                    String content1 = content.content;
                    // isBlank rejects whitespace-only text, so views with contents "", "  " and
                    // "Revenue" give one view.
                    CompanyProfileModel.Chapters.Chapter.Block.View view3 = (content1 == null || StringsKt.isBlank(content1)) ? null : new CompanyProfileModel.Chapters.Chapter.Block.View(new FormattedString(content1, content.contentFormat));
                    if (view3 == null)
                        LogUtil.log("CompanyProfileConverter[VIEW]: no content!");
                    view = view3;
                }
                if (view != null)
                    arrayList.add(view);
            } else {
                // An empty result is the signal that parseBlocks catches; kept views stay in input
                // order and are not sorted.
                ArrayList blocksList = !(arrayList.isEmpty()) ? arrayList : null;
                if (blocksList == null) {
                    throw new InvestorResultException(CodeState.INVALID_RESULT, "CompanyProfileConverter: Fail to parse CompanyProfile.BLOCK - empty view list!", null);
                }
                return blocksList;
            }
        }

    }

    /**
     * Entry point for the Converter base type; the argument must be a
     * CompanyProfileQuery.CompanyProfile1, or the cast throws ClassCastException.
     */
    @Override
    public final Object convert(Object obj) {
        return toCompanyProfile((inv.feature.infoservice.research.impl.data.CompanyProfileQuery.CompanyProfile1) obj);
    }
}

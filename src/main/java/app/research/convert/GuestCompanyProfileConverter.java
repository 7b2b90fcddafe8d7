/*
 * Converts a guest company-profile query result into the same CompanyProfileModel used for the
 * full profile, with the same chapter, block and view walk. Null or blank views are dropped, a
 * block left without views is dropped, and a chapter left without blocks is dropped. Only a
 * profile with no chapter left fails. Failures surface as IllegalStateException instead of a
 * result code. Blocks get no type and are not sorted, so their order matches the query.
 */
package app.research.convert;

import converter.Converter;
import inv.feature.infoservice.research.api.domain.model.CompanyProfileModel;
import logging.Logger2;
import publication.FormattedString;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class GuestCompanyProfileConverter extends Converter {

    /**
     * @throws IllegalStateException if no chapter can be parsed
     */
    public static CompanyProfileModel toCompanyProfile(inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.CompanyProfile companyProfile) throws IllegalStateException {
        CompanyProfileModel.Metadata metadata;
        Object result;
        ArrayList arrayList;
        inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Metadata2 metadata2 = companyProfile.metadata;
        String source = metadata2.source;
        CompanyProfileModel.Source source2 = CompanyProfileModel.Source.Companion.fromValue(source);
        // Analysts are mapped from analystId, primary and name; a null analyst list stays null in
        // the metadata, while null entries inside the list are skipped.
        List<inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Analyst> analysts = metadata2.analysts;
        if (analysts != null) {
            ArrayList arrayList2 = new ArrayList();
            for (inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Analyst analyst:analysts) {
                CompanyProfileModel.Analyst analyst2 = null;
                if (analyst != null)
                    analyst2 = new CompanyProfileModel.Analyst(analyst.analystId, analyst.primary, analyst.name);
                if (analyst2 != null)
                    arrayList2.add(analyst2);
            }
            arrayList = arrayList2;
        } else
            arrayList = null;
        metadata = new CompanyProfileModel.Metadata(source2, arrayList);
        List<inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Chapter> chapters = companyProfile.content.chapters;
        ArrayList arrayList3 = new ArrayList();
        for (inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Chapter chapter:chapters) {
            if (chapter == null) {
                LogUtil.log("GuestCompanyProfileConverter[CHAPTER]: chapter is absent!");
                chapter = null;
            }
            CompanyProfileModel.Chapters.Chapter parsedChapter = null;
            if (chapter != null) {
                // The try covers parseBlocks, so its IllegalStateException, or any other
                // Throwable, becomes a failure result for this chapter only.
                try {
                    result = new CompanyProfileModel.Chapters.Chapter(parseBlocks(chapter.blocks));
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    Logger2.root.debug("GuestCompanyProfileConverter[CHAPTER]: empty block list!", new Object[0]);
                }
                // Failed chapters become null and are left out; the error itself is only logged.
                if (result instanceof Result.Failure)
                    result = null;
                parsedChapter = (CompanyProfileModel.Chapters.Chapter) result;
            }
            if (parsedChapter != null)
                arrayList3.add(parsedChapter);
        }
        // For example, chapters [null, a chapter whose blocks all fail] leave this list empty and
        // reach the throw below.
        List list = !arrayList3.isEmpty() ? arrayList3 : null;
        if (list == null) {
            IllegalStateException exception = new IllegalStateException("GuestCompanyProfileConverter[ERROR]: Fail to parse CompanyProfile - no valuable chapters!");
            // The message is logged before the exception is thrown.
            Logger2.root.debug(exception.getMessage(), new Object[0]);
            throw exception;
        }
        return new CompanyProfileModel(metadata, new CompanyProfileModel.Chapters(list));
    }

    /**
     * @throws IllegalStateException
     */
    public static ArrayList parseBlocks(List list) throws IllegalStateException {
        Object result;
        // Collects model blocks in input order, skipping null blocks and blocks whose parsing
        // throws; if none is left, it throws so that toCompanyProfile skips the chapter.
        ArrayList arrayList = new ArrayList();
        for (Object element:list) {
            inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Block block = (inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Block) element;
            Object parsedBlock = null;
            if (block== null) {
                LogUtil.log("GuestCompanyProfileConverter[BLOCK]: block is absent!");
                block = null;
            }
            if (block != null) {
                try {
                    inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.BlockMetadata meta = block.blockMetadata;
                    // The block type is set to null, so no guest block is marked as a summary, and
                    // the title is used for every block that has one.
                    CompanyProfileModel.Chapters.Chapter.Block.BlockMetadata blockMetadata = new CompanyProfileModel.Chapters.Chapter.Block.BlockMetadata(
                            meta.id,
                            null,
                            meta.title != null ? meta.title.content : null
                    );
                    // If parseViews throws, or blockMetadata is null, control goes to the catch
                    // and only this block is dropped.
                    parsedBlock = new CompanyProfileModel.Chapters.Chapter.Block(blockMetadata, parseViews(block.views));
                } catch (Throwable th) {
                    parsedBlock = ResultKt.createFailure(th);
                }
                result = parsedBlock;
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    Logger2.root.debug("GuestCompanyProfileConverter[BLOCK]: empty view list!", new Object[0]);
                }
                if (result instanceof Result.Failure)
                    result = null;
                parsedBlock = (CompanyProfileModel.Chapters.Chapter.Block) result;
            }
            if (parsedBlock != null)
                arrayList.add(parsedBlock);
        }
        // An empty list is turned into null, so the single null check below raises the
        // chapter-level error that toCompanyProfile catches.
        if (arrayList.isEmpty()) {
            arrayList = null;
        }
        if (arrayList == null) {
            throw new IllegalStateException("GuestCompanyProfileConverter: Fail to parse CompanyProfile.CHAPTER - empty block list!");
        }
        return arrayList;
    }

    /**
     * @throws IllegalStateException
     */
    public static ArrayList parseViews(List list) throws IllegalStateException {
        ArrayList arrayList = new ArrayList();
        // Keeps views whose content is neither null nor blank, each paired with its content
        // format, in input order.
        for (Object element :list) {
            CompanyProfileModel.Chapters.Chapter.Block.View view = null;
            inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.View2 view3 = (inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.View2) element;
            if (view3 == null) {
                LogUtil.log("GuestCompanyProfileConverter[VIEW]: view is absent!");
            }
            if (view3 != null) {
                inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.ViewContent viewContent = view3.content;
                String content = viewContent.content;
                // Whitespace-only content counts as empty: contents "" and " " together with
                // "Profit" yield one view.
                CompanyProfileModel.Chapters.Chapter.Block.View parsedView = (content == null || StringsKt.isBlank(content)) ? null : new CompanyProfileModel.Chapters.Chapter.Block.View(new FormattedString(content, viewContent.contentFormat));
                if (parsedView == null)
                    LogUtil.log("GuestCompanyProfileConverter[VIEW]: no content!");
                view = parsedView;
            }
            if (view != null)
                arrayList.add(view);
        }
        // Having no usable view throws, which parseBlocks catches in order to skip the block.
        ArrayList views = !(arrayList.isEmpty()) ? arrayList : null;
        if (views == null)
            throw new IllegalStateException("GuestCompanyProfileConverter: Fail to parse CompanyProfile.BLOCK - empty view list!");
        return views;
    }

    /**
     * Casts the argument to GuestCompanyProfileQuery.CompanyProfile; any other input throws
     * ClassCastException.
     */
    @Override
    public final Object convert(Object obj) {
        return toCompanyProfile((inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.CompanyProfile) obj);
    }
}

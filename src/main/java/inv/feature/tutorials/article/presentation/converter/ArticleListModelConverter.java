/*
 * Turns an article list model into the view object the screen shows. It keeps the header and maps
 * each preview in order. For each preview it wraps the content id as an article id and formats the
 * publication date with one lazily built formatter. It picks the dark or light image link from the
 * system theme, which is read once per conversion. Labels pass through unchanged.
 */
package inv.feature.tutorials.article.presentation.converter;

import android.content.Context;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;

import ui.ViewModelScopes;

import app.settings.ThemeSettings;

import article.models.ArticleListModel;
import article.models.ArticlePreviewModel;

import app.article.model.ArticleListVO;
import app.article.model.ArticlePreviewVO;

import tutorialitems.ContentId;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import converter.Converter;

public final class ArticleListModelConverter extends Converter<ArticleListModel, ArticleListVO> {

    public final Context context;
    public final ThemeSettings tracker;
    /**
     * Created on first use by the initializer object, then reused by every later convert call on
     * this instance.
     */
    public final Lazy timeFormatter = LazyKt.lazy(ArticleListModelConverterTimeFormatter.INSTANCE);

    public ArticleListModelConverter(Context context, ThemeSettings tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    @Override
    public final ArticleListVO convert(ArticleListModel value) {
        this.tracker.getAppTheme();
        boolean isDarkTheme = ViewModelScopes.isDarkTheme(this.context);
        String header = value.getScreenHeader();

        Iterable<ArticlePreviewModel> previews = value.getContentPreview();
        // Presizes to the preview count when the iterable is a collection, otherwise to 10.
        ArrayList<ArticlePreviewVO> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(previews, 10));
        Iterator<ArticlePreviewModel> iterator = previews.iterator();

        while (iterator.hasNext()) {
            ArticlePreviewModel article = iterator.next();
            ContentId.Article id = new ContentId.Article(article.getContentId());
            String title = article.getHeader();
            String publishedAt = ((DateTimeFormatter) timeFormatter.getValue()).format(article.getPublicationDate());
            // Every preview in one call gets the same theme choice, because isDarkTheme is read
            // once before the loop.
            String imageLink = isDarkTheme ? article.getImageLinkDark() : article.getImageLinkLight();

            destination.add(new ArticlePreviewVO(id, title, publishedAt, imageLink, article.getLabels()));
        }

        return new ArticleListVO(header, destination);
    }
}

/*
 * Converts the FAQ config DTO into HelpFaqData: categories with their questions and paragraphs,
 * two short buttons and a list of long buttons. Category and question ids come from the DTO or
 * fall back to zero-based list positions. Each button goes through toButton, which replaces null
 * fields with empty strings. convert casts its generic input and delegates to toFaqConfig.
 */
package caldaria;

import converter.Converter;
import help.faq.HelpFaqCategory;
import help.faq2.HelpFaqData;
import help.faq2.HelpFaqLinkButton;
import inv.feature.help.faq.impl.data.model.HelpFaqConfigDto;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HelpFaqConfigMapper extends Converter {

    @Override
    public final Object convert(Object input) {
        HelpFaqConfigDto dto = (HelpFaqConfigDto) input;
        return toFaqConfig(dto);
    }

    public HelpFaqData toFaqConfig(HelpFaqConfigDto dto) {
        // Mapping HelpFaqConfigDto to HelpFaqData; missing ids fall back to the list position
        Iterable categoryDtos = dto.getFaqCategories();
        ArrayList categories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categoryDtos, 10));
        int categoryIndex = 0;

        for (Object categoryItem : categoryDtos) {
            // The next index is computed up front and assigned only after the category is built,
            // so the fallback id uses the current position.
            int nextCategoryIndex = categoryIndex + 1;
            // The counter turns negative only after wrapping past Integer.MAX_VALUE elements, and
            // throwIndexOverflow then throws.
            if (categoryIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            HelpFaqConfigDto.HelpFaqCategoryDto categoryDto = (HelpFaqConfigDto.HelpFaqCategoryDto) categoryItem;
            Integer colId = categoryDto.getId();
            // For example, the third category with a null id gets id 2.
            int categoryId = colId != null ? colId.intValue() : categoryIndex;
            String title = categoryDto.getTitle();
            String imageLink = categoryDto.getImgTitle();
            if (imageLink == null) {
                imageLink = "";
            }
            String miniTitle = categoryDto.getDescriptionTitle();
            Boolean isMain = categoryDto.getMainCategory();
            Iterable questionDtos = categoryDto.getQuestionsDto();
            ArrayList questions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(questionDtos, 10));

            // Question positions restart at 0 for each category, so the second question with a
            // null id gets 1 in every category.
            int questionIndex = 0;
            for (Object questionItem : questionDtos) {
                int nextQuestionIndex = questionIndex + 1;
                if (questionIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                HelpFaqConfigDto.HelpFaqQuestionDto questionDto = (HelpFaqConfigDto.HelpFaqQuestionDto) questionItem;
                Integer id = questionDto.getId();
                int questionId = id != null ? id.intValue() : questionIndex;
                String questionTitle = questionDto.getTitleQuestion();
                Boolean questionIsMain = questionDto.getMainQuestion();
                Long contentId = questionDto.getOrder();
                Iterable paragraphDtos = questionDto.getParagraphs();
                ArrayList paragraphs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paragraphDtos, 10));

                for (HelpFaqConfigDto.HelpFaqQuestionDto.HelpFaqParagraphDto paragraphDto : (Iterable<HelpFaqConfigDto.HelpFaqQuestionDto.HelpFaqParagraphDto>) paragraphDtos) {
                    paragraphs.add(new HelpFaqCategory.Question.Paragraph(paragraphDto.getTitle(), paragraphDto.getText(), paragraphDto.getImg()));
                }

                // Each question repeats its category's title and id, with the id derived exactly
                // as for the category so the two always match.
                String categoryTitle = categoryDto.getTitle();
                Integer categoryColId = categoryDto.getId();
                int questionCategoryId = categoryColId != null ? categoryColId.intValue() : categoryIndex;
                Boolean isReadyForChat = questionDto.getChatQuestion();
                Integer order = questionDto.getChatOrder();
                HelpFaqCategory.Question question = new HelpFaqCategory.Question(questionId, questionTitle, questionIsMain, contentId, paragraphs, categoryTitle, questionCategoryId, isReadyForChat, order);
                questions.add(question);
                questionIndex = nextQuestionIndex;
            }

            HelpFaqCategory category = new HelpFaqCategory(categoryId, title, imageLink, miniTitle, isMain, questions);
            categories.add(category);
            categoryIndex = nextCategoryIndex;
        }

        // A null short-button DTO still yields a button with three empty strings, so neither short
        // button is null.
        HelpFaqLinkButton shortTopButton = toButton(dto.getShortTopButton());
        HelpFaqLinkButton shortBottomButton = toButton(dto.getShortBottomButton());
        Iterable longButtonDtos = dto.getLongButtons();
        List longButtons;
        // A present long-button list maps every entry through toButton, so null entries become
        // empty buttons.
        if (longButtonDtos != null) {
            ArrayList mappedButtons = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(longButtonDtos, 10));
            longButtons = mappedButtons;

            for (HelpFaqConfigDto.HelpFaqButtonDto button : (Iterable<HelpFaqConfigDto.HelpFaqButtonDto>) longButtonDtos) {
                mappedButtons.add(toButton(button));
            }
        } else {
            longButtons = null;
        }

        // A missing long-button list becomes an empty list, so HelpFaqData never gets null here.
        if (longButtons == null) {
            longButtons = CollectionsKt.emptyList();
        }

        return new HelpFaqData(categories, shortTopButton, shortBottomButton, longButtons);
    }

    /**
     * A null DTO, or any null field, becomes an empty string in the resulting button.
     */
    public static HelpFaqLinkButton toButton(HelpFaqConfigDto.HelpFaqButtonDto dto) {
        String link = dto != null ? dto.getLink() : null;
        String name = dto != null ? dto.getName() : null;
        String logo = dto != null ? dto.getLogo() : null;
        return new HelpFaqLinkButton(link != null ? link : "", name != null ? name : "", logo != null ? logo : "");
    }

}

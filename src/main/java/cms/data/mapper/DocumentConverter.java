/*
 * Turns a DocumentResponse into a HomeSection by dispatching on its subtype to the slider, story
 * or promo converter. Unsupported documents map to null, and any other subtype throws
 * NoWhenBranchMatchedException.
 */
package cms.data.mapper;

import inv.feature.sbercmsservice.impl.data.responses.component.DocumentResponse;

import app.home.content.HomeSection;

import kotlin.NoWhenBranchMatchedException;

public final class DocumentConverter extends converter.Converter<DocumentResponse, HomeSection> {
  public final SliderConverter sliderConverter;
  public final StoryConverter storyConverter;
  public final PromoConverter promoConverter;

  public DocumentConverter(SliderConverter sliderConverter, StoryConverter storyConverter, PromoConverter promoConverter) {
    this.sliderConverter = sliderConverter;
    this.storyConverter = storyConverter;
    this.promoConverter = promoConverter;
  }

  @Override
  public final HomeSection convert(DocumentResponse response) {
    if (response instanceof DocumentResponse.Slider) {
      return sliderConverter.convert((DocumentResponse.Slider) response);
    } else if (response instanceof DocumentResponse.Story) {
      return storyConverter.convert((DocumentResponse.Story) response);
    } else if (response instanceof DocumentResponse.Promo) {
      return promoConverter.convert((DocumentResponse.Promo) response);
    } else if (response instanceof DocumentResponse.Unsupported) {
      // Returned as-is to the caller, which has to handle the null section.
      return null;
    } else {
      // Only reachable for a DocumentResponse subtype that has no branch above.
      throw new NoWhenBranchMatchedException();
    }
  }
}

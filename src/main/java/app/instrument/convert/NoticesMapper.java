/*
 * Builds Notices from a NoticesDto by converting its Naufor entries with NauforMapper and its ESG
 * principle entries with the injected NoticeItemMapper. When the ESG entries are absent, an empty
 * list is used instead.
 */
package app.instrument.convert;

import app.instrument4.EsgPrinciple;
import app.instrument4.Naufor;
import app.instrument4.Notices;
import converter.NoticeItemMapper;
import converter.Converter;
import inv.feature.instrument.data.impl.data.entity.EsgPrincipleDto;
import inv.feature.instrument.data.impl.data.entity.NoticesDto;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoticesMapper extends Converter<NoticesDto, Notices> {
    
    public final NauforMapper nauforMapper;
    public final NoticeItemMapper esgMapper;
    
    public NoticesMapper(NauforMapper nauforMapper, NoticeItemMapper esgMapper) {
        this.nauforMapper = nauforMapper;
        this.esgMapper = esgMapper;
    }
    
    @Override
    public final Notices convert(NoticesDto entity) {
        // The Naufor list goes to convertAll without a null check, so null handling here depends
        // on the Converter base class.
        List<Naufor> naufors = nauforMapper.convertAll(entity.getNaufors());
        List<EsgPrincipleDto> entityEsgs = entity.getEsgs();
        // A null ESG list skips conversion, and the next line turns the null result into an empty
        // list.
        List<EsgPrinciple> esgs = entityEsgs != null ? esgMapper.convertAll(entityEsgs) : null;
        if (esgs == null) esgs = CollectionsKt.emptyList();
        return new Notices(naufors, esgs);
    }
}

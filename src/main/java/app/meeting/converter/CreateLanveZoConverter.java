/*
 * Builds the meeting-vote order request from a MeetingSummary in two passes over the same data.
 * The first pass gathers meeting fields, account numbers and per-question voting details into a
 * CreateLanveZoPayload, which the JwtSigner held in the source field turns into a signed token.
 * The second pass derives the same values again as request types, MelteNorMeetOrderRq with
 * CaVotingDetailsRq and CmltvsRq. The result wraps them with the request id, the request time and
 * the signature. The converter keeps no state besides the signer.
 */
package app.meeting.converter;

import inv.feature.corpactionsmeeting.impl.data.confirmation.models.request.CaVotingDetails;
import inv.feature.corpactionsmeeting.impl.data.confirmation.models.request.CaVotingDetailsRq;
import inv.feature.corpactionsmeeting.impl.data.confirmation.models.request.Cmltvs;
import inv.feature.corpactionsmeeting.impl.data.confirmation.models.request.CmltvsRq;
import inv.feature.corpactionsmeeting.impl.data.confirmation.models.request.MelteNorMeetOrderRq;
import inv.feature.corpactionsmeeting.impl.data.confirmation.models.request.CreateLanveZoPayload;
import inv.feature.corpactionsmeeting.impl.data.confirmation.models.request.CreateLanveZoRequest;
import inv.feature.corpactionsmeeting.impl.data.confirmation.models.request.CreateLanveZoRq;
import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction;
import inv.library.auth.api.domain.model.JwtSignatureKt;
import inv.network.apollo.ApolloParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import converter.Converter;
import meltenor.meeting.model.MelteNorMeetingDetails;
import meltenor.meeting.model.MeetingAccountEntity;
import meltenor.meeting.model.MeetingDetails;
import app.auth3.JwtSigner;
import app.confirmation.ConfirmationSummary;
import app.meeting.MeetingSummary;
import voting2.CumulativeAnswer;
import voting2.VotingAnswerModel;

public final class CreateLanveZoConverter extends Converter<MeetingSummary, CreateLanveZoRequest> {
    /**
     * Signer for the payload. Inside convert the parameter named source shadows this field, so
     * there the signer is reached only as this.source.
     */
    public final JwtSigner source;

    public CreateLanveZoConverter(JwtSigner jwtSigner) {
        this.source = jwtSigner;
    }

    @Override // app.converter.Converter
    public final CreateLanveZoRequest convert(MeetingSummary source) {
        ConfirmationSummary summary = source.getSummary();
        String simpleSignatureTime = source.getSimpleSignatureTime();
        ApolloParam apolloParam = ApolloParam.INSTANCE;
        // Request id and time are read once per call and go only into the outer CreateLanveZoRq,
        // not into the signed payload.
        String param_rquid = apolloParam.rqUid();
        String param_rstm = apolloParam.rsTm();
        MelteNorMeetingDetails meetingDetails = summary.getMeetingDetails();
        int melteNorId = meetingDetails.getMelteNorId();
        String isin = meetingDetails.getIsin();
        String reference = meetingDetails.getReference();
        // Price is sent as the string form of its value, with the currency code as a separate
        // field.
        String price = meetingDetails.getPrice().getValue().toString();
        String currencyCode = meetingDetails.getPrice().getCurrency().getCurrencyCode();
        String actionType = meetingDetails.getActionType().name();
        MeetingAccountEntity selectedAccount = meetingDetails.getSelectedAccount();
        // With no selected account, or a missing number on it, the agreement and account numbers
        // become empty strings rather than null.
        String agreementNumber = selectedAccount != null ? selectedAccount.getAgreementNumber() : null;
        if (agreementNumber == null) {
            agreementNumber = "";
        }
        String accountNumber = selectedAccount != null ? selectedAccount.getAccountNumber() : null;
        if (accountNumber == null) {
            accountNumber = "";
        }
        Map<Integer, VotingAnswerModel> answerMap = summary.getAnswerMap();
        // Presized to the answer count. Entries follow the answer map's iteration order, and that
        // is the order the votes take in the payload.
        ArrayList<CaVotingDetails> votingDetails = new ArrayList<>(answerMap.size());
        for (Map.Entry<Integer, VotingAnswerModel> entry : answerMap.entrySet()) {
            // Each answer key picks its question from the CA meeting details. A key with no
            // matching question makes this lookup or the getLabel call after it fail.
            MeetingDetails meetingDetails2 = meetingDetails.getCaDetails().getMeetingDetails().get(entry.getKey().intValue());
            String label = meetingDetails2.getLabel();
            // Question descriptions are Base64URL-encoded before they go into the payload, while
            // labels stay as they are.
            String description = JwtSignatureKt.toBase64URL(meetingDetails2.getDescription());
            VotingAnswerModel votingAnswerModel = entry.getValue();
            QuestionInstruction instruction;
            int i;
            // A null answer, or one without an instruction, is sent with instruction code 0.
            if (votingAnswerModel != null && (instruction = votingAnswerModel.getInstruction()) != null) {
                i = instruction.value;
            } else {
                i = 0;
            }
            VotingAnswerModel votingAnswerModel2 = entry.getValue();
            List<CumulativeAnswer> list2;
            List list;
            if (votingAnswerModel2 != null && (list2 = votingAnswerModel2.getCumulativeAnswers()) != null) {
                // Presized to the number of cumulative answers. Each entry keeps the cumulative's
                // label, its Base64URL-encoded description and the votes cast for it.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                list = arrayList;
                for (CumulativeAnswer cumulativeAnswer : list2) {
                    meltenor.meeting.model.Cmltvs meetingCumulative = cumulativeAnswer.getCumulatives();
                    arrayList.add(new Cmltvs(meetingCumulative.getLabel(), JwtSignatureKt.toBase64URL(meetingCumulative.getDescription()), cumulativeAnswer.getVotes()));
                }
            } else {
                list = null;
            }
            // A null answer or a missing cumulative list becomes an empty list, so every voting
            // detail carries a non-null list.
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
            votingDetails.add(new CaVotingDetails(label, description, i, list));
        }
        CreateLanveZoPayload payload = new CreateLanveZoPayload(simpleSignatureTime, melteNorId, isin, reference, price, currencyCode, actionType, agreementNumber, accountNumber, votingDetails);
        // The signature covers only the payload built above. A null token is sent as an empty
        // signature string.
        String token = this.source.createSignedJwt(payload);
        String param_sgn = token != null ? token : "";
        // The second pass repeats every derivation of the first with request types. Any change to
        // how a field is computed above must be made here too, to keep the signed values and the
        // sent values equal.
        int melteNorId2 = meetingDetails.getMelteNorId();
        String isin2 = meetingDetails.getIsin();
        String reference2 = meetingDetails.getReference();
        String price2 = meetingDetails.getPrice().getValue().toString();
        String currencyCode2 = meetingDetails.getPrice().getCurrency().getCurrencyCode();
        String actionType2 = meetingDetails.getActionType().name();
        MeetingAccountEntity selectedAccount2 = meetingDetails.getSelectedAccount();
        String agreementNumber2 = selectedAccount2 != null ? selectedAccount2.getAgreementNumber() : null;
        if (agreementNumber2 == null) {
            agreementNumber2 = "";
        }
        String accountNumber2 = selectedAccount2 != null ? selectedAccount2.getAccountNumber() : null;
        if (accountNumber2 == null) {
            accountNumber2 = "";
        }
        ArrayList<CaVotingDetailsRq> votingDetailsRq = new ArrayList<>(answerMap.size());
        for (Map.Entry<Integer, VotingAnswerModel> entry : answerMap.entrySet()) {
            MeetingDetails meetingDetails3 = meetingDetails.getCaDetails().getMeetingDetails().get(entry.getKey().intValue());
            String label = meetingDetails3.getLabel();
            String description = JwtSignatureKt.toBase64URL(meetingDetails3.getDescription());
            VotingAnswerModel votingAnswerModel = entry.getValue();
            QuestionInstruction instruction;
            int i;
            if (votingAnswerModel != null && (instruction = votingAnswerModel.getInstruction()) != null) {
                i = instruction.value;
            } else {
                i = 0;
            }
            VotingAnswerModel votingAnswerModel2 = entry.getValue();
            List<CumulativeAnswer> list2;
            List list;
            if (votingAnswerModel2 != null && (list2 = votingAnswerModel2.getCumulativeAnswers()) != null) {
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                list = arrayList;
                for (CumulativeAnswer cumulativeAnswer : list2) {
                    meltenor.meeting.model.Cmltvs meetingCumulative = cumulativeAnswer.getCumulatives();
                    arrayList.add(new CmltvsRq(meetingCumulative.getLabel(), JwtSignatureKt.toBase64URL(meetingCumulative.getDescription()), cumulativeAnswer.getVotes()));
                }
            } else {
                list = null;
            }
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
            votingDetailsRq.add(new CaVotingDetailsRq(label, description, i, list));
        }
        // Uses the same simpleSignatureTime as the payload, so the sent order and the signed one
        // share one timestamp.
        MelteNorMeetOrderRq melteNorMeetOrderRq = new MelteNorMeetOrderRq(simpleSignatureTime, melteNorId2, isin2, reference2, price2, currencyCode2, actionType2, agreementNumber2, accountNumber2, votingDetailsRq);
        return new CreateLanveZoRequest(new CreateLanveZoRq(param_rquid, param_rstm, param_sgn, melteNorMeetOrderRq));
    }
}

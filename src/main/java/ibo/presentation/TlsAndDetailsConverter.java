/*
 * Acts as two converters chosen by the kind given at construction: kind 0 turns a bond details
 * model into the issuer view state, and any other kind turns a TLS payload into network TLS
 * settings. The TLS path copies the certificate pins, decodes each trusted certificate from Base64
 * and parses it as X.509.
 */
package ibo.presentation;

import android.util.Base64;

import converter.Converter;

import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel;
import inv.netcore.renmero.data.CertificatePinDto;
import inv.netcore.renmero.data.TlsPayloadDto;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;


import ru.melrano.mobile.core.tls.CertificatePin;

import ibo.state.IboIssuerViewState;

import app.network.tls2.RenmeRoSettings;

public final class TlsAndDetailsConverter extends Converter {
	/**
	 * The input passed to convert must match this kind, or the cast throws ClassCastException.
	 */
	public final int kind;

	public TlsAndDetailsConverter(int kind) {
		this.kind = kind;
	}

	@Override
	public Object convert(final Object input) {
		switch (this.kind) {
			case 0: {
				IboDetailsModel model = (IboDetailsModel) input;
				IboIssuerViewState state = new IboIssuerViewState(
						model.getIssuerDetails().getShortName(),
						model.getBondSeries(),
						model.getIssuerDetails().getLogoUrl()
				);

				return state;
			}
			default: {
				TlsPayloadDto dto = (TlsPayloadDto) input;

				return toTlsConfig(dto);
			}
		}
	}

	public static RenmeRoSettings toTlsConfig(final TlsPayloadDto payload) {
		try {
			CertificateFactory factory = CertificateFactory.getInstance("X.509");

			Boolean disableCertificateLoad = payload.getDisableLoaded();
			// A missing disable flag counts as false.
			boolean disableLoad = disableCertificateLoad != null ? disableCertificateLoad.booleanValue() : false;

			ArrayList pins = new ArrayList(payload.getPins().size());

			for (CertificatePinDto p : (Iterable<CertificatePinDto>) payload.getPins()) {
				// A pin without a name gets an empty string, so no pin is built with a null name.
				pins.add(new CertificatePin(p.getHash(), p.getName() != null ? p.getName() : "", p.getHost()));
			}

			ArrayList certs = new ArrayList(payload.getTrustedCertificates().size());

			for (String c : (Iterable<String>) payload.getTrustedCertificates()) {
				byte[] decodedBytes = Base64.decode(c, 2);
				// Certificates keep the payload's order, and one malformed entry aborts the whole
				// conversion.
				certs.add((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(decodedBytes)));
			}

			return new RenmeRoSettings(disableLoad, pins, certs, payload.getTimestamp());
		} catch (Throwable thrown) {
			// Catching Throwable and rethrowing it unwrapped lets CertificateException leave a
			// method that declares no checked exceptions.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked certificate errors without wrapping them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

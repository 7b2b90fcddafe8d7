/*
 * Reads chat settings from the availability provider's content map on every call, with nothing
 * cached. The emergency header and text come from the "ChatEmergencyNotifications" node, and the
 * message limits come from "chatConfigurations".
 */
package app.chat2;

import app.config.ConfigNode;

import app.config.availability.AvailabilityProvider;

public final class ChatEmergencyConfigImpl implements ChatEmergencyConfig {

	public final AvailabilityProvider config;

	public ChatEmergencyConfigImpl(AvailabilityProvider availabilityProvider) {
		this.config = availabilityProvider;
	}

	@Override
	public String getChatEmergencyHeader() {
		// The map value is cast to ConfigNode, so an entry of another type throws; when the
		// section is missing, the getter returns null.
		ConfigNode configNode = (ConfigNode) this.config.getContent().get("ChatEmergencyNotifications");
		if (configNode != null) {
			return configNode.getString("header");
		}
		return null;
	}

	@Override
	public String getChatEmergencyText() {
		ConfigNode configNode = (ConfigNode) this.config.getContent().get("ChatEmergencyNotifications");
		if (configNode != null) {
			return configNode.getString("text");
		}
		return null;
	}

	@Override
	public Integer getMaxMessageLimit() {
		ConfigNode configNode = (ConfigNode) this.config.getContent().get("chatConfigurations");
		if (configNode != null) {
			return configNode.getInt("maxMessageLimit");
		}
		return null;
	}

	@Override
	public Integer getMessageChunkSize() {
		ConfigNode configNode = (ConfigNode) this.config.getContent().get("chatConfigurations");
		if (configNode != null) {
			return configNode.getInt("messageChunkSize");
		}
		return null;
	}

}

/*
 * Builds each JSON-call endpoint by joining a shared base address, a dotted server method name and
 * a shared version query, with no separator added between them. All fields are static final
 * strings computed when the class initializes. Callers read the fields directly and add nothing
 * further.
 */
package com.lanvonia.lanvonia.config;

/**
 * Endpoints of the JSON-body calls: ApiEndpoints2.baseUrl, the method name and "&v=648".
 */
public class JsonApiUrls {

    /**
     * Every endpoint below starts with this base, so it must end exactly where a method name can
     * follow.
     */
    private static final String baseUrl = ApiEndpoints2.baseUrl;
    /**
     * Appended straight after the method name, so it must carry its own leading separator.
     */
    private static final String v = ApiConstants.versionQuery;

    /**
     * For example, this URL is baseUrl, then lanvonia.app.ticket.get, then the version query, in
     * that order.
     */
    public static final String appTicketUrl = baseUrl + "lanvonia.app.ticket.get" + v;
    public static final String channelBenefitGivingUrl = baseUrl + "lanvonia.app.channel.benefit.giving" + v;
    public static final String channelBenefitsInfoUrl = baseUrl + "lanvonia.app.channel.benefits.info.get" + v;
    public static final String fastLoginUrl = baseUrl + "lanvonia.app.fast.login" + v;
    public static final String lifetimeMembershipStatusUrl = baseUrl + "lanvonia.app.lifetime.membership.status.get" + v;
    public static final String mergeMobileNumberUrl = baseUrl + "lanvonia.app.mobile.number.merge" + v;
    public static final String positionBannerUrl = baseUrl + "lanvonia.app.position.banner.get" + v;
    public static final String practiseDataUrl = baseUrl + "lanvonia.app.practise.data.get" + v;
    public static final String sendMergeMobileSmsCodeUrl = baseUrl + "lanvonia.app.merge.mobile.smscode.send" + v;
    public static final String sendMergeMobileSmsCodeVoiceUrl = baseUrl + "lanvonia.app.merge.mobile.audio.smscode.send" + v;
    public static final String voteDetailUrl = baseUrl + "lanvonia.app.vote.detail.get" + v;
    public static final String voteListUrl = baseUrl + "lanvonia.app.vote.list.get" + v;
    public static final String voteOperationUrl = baseUrl + "lanvonia.app.vote.operation" + v;
    public static final String voteUserCommentListUrl = baseUrl + "lanvonia.app.vote.user.comments.get" + v;
    public static final String voteUserCommentUrl = baseUrl + "lanvonia.app.vote.user.comment.add" + v;
}

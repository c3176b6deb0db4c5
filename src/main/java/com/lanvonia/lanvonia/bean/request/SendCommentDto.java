/*
 * Mutable request body for posting a comment: four int values and the comment text, each set and
 * read through plain setters and getters with no checks. Until a setter runs, each int stays 0 and
 * commentContent stays null, so a caller must set every field it needs before the object is sent.
 */
package com.lanvonia.lanvonia.bean.request;

public class SendCommentDto {
    /* pathType : 2
    userCommentId : 23
    sourceId : 45
    isWakeUp : 2
    commentContent : 21212 */

    private int pathType;
    private int userCommentId;
    private int sourceId;
    /**
     * Stored exactly as passed, with no range enforced, so 0 or a negative value is kept.
     */
    private int isWakeUp;
    private String commentContent;

    public void setPathType(int pathType) {
        this.pathType = pathType;
    }

    public void setUserCommentId(int userCommentId) {
        this.userCommentId = userCommentId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setIsWakeUp(int isWakeUp) {
        this.isWakeUp = isWakeUp;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getPathType() {
        return pathType;
    }

    public int getUserCommentId() {
        return userCommentId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getIsWakeUp() {
        return isWakeUp;
    }

    public String getCommentContent() {
        return commentContent;
    }
}

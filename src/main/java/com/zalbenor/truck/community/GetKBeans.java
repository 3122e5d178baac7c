/*
 * Plain serializable value holder with a getter and setter pair for each of its fields: two
 * counts, an operation type, a per-action score, a member level, an action name, a level-change
 * score and a boolean flag. It has no logic of its own, so each getter returns what the last
 * setter stored, and until set the int fields read 0, the name reads null and the flag reads
 * false.
 */
package com.zalbenor.truck.community;

import java.io.Serializable;

public class GetKBeans implements Serializable {

    /**
     * A fixed stream version id keeps instances written earlier readable after compatible edits,
     * and changing it makes those instances fail to deserialize.
     */
    private static final long serialVersionUID = 112354688L;

    private int currentNum;

    private int totalNum;

    private int operateType;

    private int kadouValue;// 单项操作获得分

    private int memberLevel;// 会员等级

    private String actionName;// 动作名称

    private int levelValue;// 等级变更分值

    private boolean levelFlag;

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getKadouValue() {
        return kadouValue;
    }

    public void setKadouValue(int kadouValue) {
        this.kadouValue = kadouValue;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getLevelValue() {
        return levelValue;
    }

    public void setLevelValue(int levelValue) {
        this.levelValue = levelValue;
    }

    public boolean isLevelFlag() {
        return levelFlag;
    }

    public void setLevelFlag(boolean levelFlag) {
        this.levelFlag = levelFlag;
    }
}

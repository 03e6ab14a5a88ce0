/*
 * Groups four question sets: bus, car, motorcrycle and vanBun. Each is a distinct class with the
 * same two nested string lists, and each field is null until its setter runs.
 */
package com.quameto.bean.question;

public class VipQuestions {

    private VipQuestionsBusEntity bus;
    private VipQuestionsCarEntity car;
    private VipQuestionsMotorcrycleEntity motorcrycle;
    private VipQuestionsVanBunEntity vanBun;

    public VipQuestionsBusEntity getBus() {
        return bus;
    }

    public VipQuestionsCarEntity getCar() {
        return car;
    }

    public VipQuestionsMotorcrycleEntity getMotorcrycle() {
        return motorcrycle;
    }

    public VipQuestionsVanBunEntity getVanBun() {
        return vanBun;
    }

    /**
     * The parameter names start with a capital letter but still assign to the lower-case fields.
     */
    public void setBus(VipQuestionsBusEntity Bus) {
        this.bus = Bus;
    }

    public void setCar(VipQuestionsCarEntity Car) {
        this.car = Car;
    }

    public void setMotorcrycle(VipQuestionsMotorcrycleEntity Motorcrycle) {
        this.motorcrycle = Motorcrycle;
    }

    public void setVanBun(VipQuestionsVanBunEntity VanBun) {
        this.vanBun = VanBun;
    }

}

var p = window.getDynamicValue("pilot");
p.cameraRotate("left");
p.setZoom(512);
p.cameraMove(-20);
